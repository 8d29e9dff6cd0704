/*
 * Forwards each attribute value straight to FeedEntry.setField as the thumb, overwriting what was
 * there. A state that is not a FeedEntry fails with ClassCastException.
 */
package com.mivorio.dev417090.app403327;

import com.parser.element.handler.ElementHandler;
import com.parser.element.handler.XmlContentHandler;

final class ThumbOnlyHandler extends ElementHandler {
    final RssFeedParser parent;

    ThumbOnlyHandler(RssFeedParser parentHandler, XmlContentHandler contentHandler, String uri, String... elementsToParse) {
        super(contentHandler, uri, elementsToParse);
        this.parent = parentHandler;
    }

    @Override
    public final void handleParsedAttribute(int elementToParseIndex, String value, Object state) {
        ((FeedEntry) state).setField("thumb", value);
    }
}
