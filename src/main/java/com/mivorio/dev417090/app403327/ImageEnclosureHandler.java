/*
 * Watches two attributes, a type at index 0 and a URL at index 1, and makes the URL the entry's
 * thumbnail when the type contains image.
 */
package com.mivorio.dev417090.app403327;

import com.parser.element.handler.ElementHandler;
import com.parser.element.handler.XmlContentHandler;

final class ImageEnclosureHandler extends ElementHandler {
    final RssFeedParser parent;
    private String linkType;
    private String enclosureUrl;

    ImageEnclosureHandler(RssFeedParser parentHandler, XmlContentHandler contentHandler, String uri, String... elementsToParse) {
        super(contentHandler, uri, elementsToParse);
        this.linkType = "";
        this.enclosureUrl = "";
        this.parent = parentHandler;
    }

    @Override
    public final void handleParsedAttribute(int elementToParseIndex, String value, Object state) {
        FeedEntry entry = (FeedEntry) state;
        switch (elementToParseIndex) {
            case 0: // type
                this.linkType = value;
                return;
            case 1: // url
                this.enclosureUrl = value;
                // This check uses linkType as last stored, so the type must reach this handler
                // before the URL, and it persists across elements. Example: type image/jpeg with
                // url a.jpg sets thumb to a.jpg; type audio/mpeg leaves thumb unchanged.
                if (this.linkType != null && this.linkType.indexOf("image") != -1) {
                    entry.setField("thumb", this.enclosureUrl);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
