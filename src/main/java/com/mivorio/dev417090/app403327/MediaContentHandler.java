/*
 * Takes a URL at index 0 and a type at index 1. Once the type is known and contains image, the
 * stored URL becomes the entry's media link and, if no thumb is set yet, its thumb.
 */
package com.mivorio.dev417090.app403327;

import com.parser.element.handler.ElementHandler;
import com.parser.element.handler.XmlContentHandler;

final class MediaContentHandler extends ElementHandler {
    final RssFeedParser parent;
    private String link;
    private String type;

    MediaContentHandler(RssFeedParser parentHandler, XmlContentHandler contentHandler, String uri,
            String... elementsToParse) {
        super(contentHandler, uri, elementsToParse);
        this.link = "";
        this.type = "";
        this.parent = parentHandler;
    }

    @Override
    public final void handleParsedAttribute(int elementToParseIndex, String value, Object state) {
        FeedEntry entry = (FeedEntry) state;
        switch (elementToParseIndex) {
            case 0: // url
                this.link = value;
                return;
            case 1: // type
                this.type = value;
                if (this.type != null && this.type.indexOf("image") != -1) {
                    // Only an empty thumb is filled, so a thumbnail from an earlier element wins.
                    // media_link below is overwritten every time and goes through setField's
                    // base-URL joining.
                    if ("".equals(entry.thumb)) {
                        entry.setField("thumb", this.link);
                    }
                    entry.setField("media_link", this.link);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
