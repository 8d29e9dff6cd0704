/*
 * Dispatches SAX start-element events to registered ElementHandlers by a "{namespace}local" key
 * and gathers character data in text. Handlers register while they are being built. At each
 * element start, every handler under the key receives each of its attribute values in turn, along
 * with the state object that the caller sets. The collected text only grows until a subclass
 * clears it.
 */
package com.parser.element.handler;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The SAX handler with which ElementHandlers register. Needs a namespace-aware parser.
 */
public class XmlContentHandler extends DefaultHandler {
    private final HashMap<String, ArrayList<ElementHandler>> handlers = new HashMap<String, ArrayList<ElementHandler>>();
    /** The text read since a subclass last cleared it. */
    protected final StringBuilder text = new StringBuilder();
    /** Passed to every handler as its state, e.g. the entry being read. */
    public Object state;

    /**
     * An element's name as handlers register it: "{namespace uri}local name", "{}local name" for an
     * element in no namespace, e.g. "{http://search.yahoo.com/mrss/}thumbnail" or "{}enclosure".
     */
    public static String key(String namespaceUri, String localName) {
        return "{" + namespaceUri + "}" + localName;
    }

    final void register(ElementHandler handler) {
        // Handlers with the same key share one list and are called in the order they registered.
        ArrayList<ElementHandler> list = handlers.get(handler.uri);
        if (list == null) {
            list = new ArrayList<ElementHandler>();
            handlers.put(handler.uri, list);
        }
        list.add(handler);
    }

    /**
     * Passes each of a registered handler's attributes, in its order, with its value or null when
     * the element lacks it (the handlers keep their fields between elements and test for null).
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Elements with no registered handler are skipped; for example, an enclosure element in no
        // namespace looks up "{}enclosure".
        ArrayList<ElementHandler> list = handlers.get(key(uri, localName));
        if (list != null) {
            for (ElementHandler handler : list) {
                for (int i = 0; i < handler.elementsToParse.length; i++) {
                    // Looked up by qualified name, so an attribute with a prefix needs that prefix
                    // in elementsToParse.
                    handler.handleParsedAttribute(i, attributes.getValue(handler.elementsToParse[i]), state);
                }
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Every chunk is appended, since SAX may split one text node over several calls.
        text.append(ch, start, length);
    }
}
