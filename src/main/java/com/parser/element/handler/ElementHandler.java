/*
 * Base for per-element callbacks in a SAX parse. Building one registers it with the content
 * handler under uri. The content handler then passes the value of each name in elementsToParse by
 * its index, together with the shared state.
 */
package com.parser.element.handler;

/**
 * Stands for one element of a feed; told of the attributes named in elementsToParse when the
 * element starts.
 */
public abstract class ElementHandler {
    protected final XmlContentHandler contentHandler;
    protected final String uri;
    protected final String[] elementsToParse;

    /**
     * Registers with contentHandler for the element that uri names (see XmlContentHandler.key).
     */
    protected ElementHandler(XmlContentHandler contentHandler, String uri, String... elementsToParse) {
        this.contentHandler = contentHandler;
        this.uri = uri;
        this.elementsToParse = elementsToParse;
        // Called from the constructor; register reads only uri, which is already set above.
        contentHandler.register(this);
    }

    public abstract void handleParsedAttribute(int elementToParseIndex, String value, Object state);
}
