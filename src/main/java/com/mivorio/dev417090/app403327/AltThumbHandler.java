/*
 * Copies each reported attribute value into the current FeedEntry's thumb field, whatever its
 * index. Later values overwrite earlier ones, and the text is stored as given, without the
 * base-URL joining that setField applies to links.
 */
package com.mivorio.dev417090.app403327;

import com.parser.element.handler.ElementHandler;
import com.parser.element.handler.XmlContentHandler;

final class AltThumbHandler extends ElementHandler {
    final RssFeedParser parent;

    AltThumbHandler(RssFeedParser parentHandler, XmlContentHandler contentHandler, String uri,
            String... elementsToParse) {
        super(contentHandler, uri, elementsToParse);
        this.parent = parentHandler;
    }

    @Override
    public final void handleParsedAttribute(int elementToParseIndex, String value, Object state) {
        ((FeedEntry) state).setField("thumb", value);
    }
}
