/*
 * Stores the index 0 value and, when the index 1 value equals the string 5, passes that stored
 * value to the entry as its media link.
 */
package com.mivorio.dev417090.app403327;

import com.parser.element.handler.ElementHandler;
import com.parser.element.handler.XmlContentHandler;

final class MediaLinkHandler extends ElementHandler {
    final RssFeedParser parent;
    private String title;
    private String mediaType;

    MediaLinkHandler(RssFeedParser parentHandler, XmlContentHandler contentHandler, String uri, String... elementsToParse) {
        super(contentHandler, uri, elementsToParse);
        this.title = "";
        this.mediaType = "";
        this.parent = parentHandler;
    }

    @Override
    public final void handleParsedAttribute(int elementToParseIndex, String value, Object state) {
        FeedEntry entry = (FeedEntry) state;
        switch (elementToParseIndex) {
            case 0:
                this.title = value;
                return;
            case 1:
                this.mediaType = value;
                // The check is exact string equality, so 05 or 5.0 do not match. title keeps its
                // last stored value across elements.
                if (this.mediaType != null && this.mediaType.equals("5")) {
                    entry.setField("media_link", this.title);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
