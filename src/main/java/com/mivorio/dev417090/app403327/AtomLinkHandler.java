/*
 * Reads three attributes of a link element: type at index 0, rel at index 1 and href at index 2.
 * It keeps type and rel on the handler until href arrives. An href whose type contains image and
 * whose rel is enclosure becomes the entry's media link and thumb. An href whose type is text/html
 * or null, and whose rel is self, alternate or null, becomes the entry's link.
 */
package com.mivorio.dev417090.app403327;

import com.parser.element.handler.ElementHandler;
import com.parser.element.handler.XmlContentHandler;

final class AtomLinkHandler extends ElementHandler {
    final RssFeedParser parent;
    /**
     * Only the constructor and handleParsedAttribute set type and rel, so they carry over between
     * elements and href is judged against the last values stored.
     */
    private String type;
    private String rel;
    private String href;

    AtomLinkHandler(RssFeedParser parentHandler, XmlContentHandler contentHandler, String uri, String... elementsToParse) {
        super(contentHandler, uri, elementsToParse);
        this.type = "";
        this.rel = "";
        this.href = "";
        this.parent = parentHandler;
    }

    @Override
    public final void handleParsedAttribute(int elementToParseIndex, String value, Object state) {
        FeedEntry entry = (FeedEntry) state;
        switch (elementToParseIndex) {
            case 0:
                this.type = value;
                return;
            case 1:
                this.rel = value;
                return;
            case 2:
                this.href = value;
                // Example: type image/png with rel enclosure sets media_link and thumb, then the
                // text/html check below returns before link is touched.
                if (this.type != null && this.type.indexOf("image") != -1 && this.rel != null && this.rel.equals("enclosure")) {
                    entry.setField("media_link", this.href);
                    entry.setField("thumb", this.href);
                }
                if (this.type != null && !this.type.equals("text/html")) {
                    return;
                }
                if (this.rel != null && !this.rel.equals("self") && !this.rel.equals("alternate")) {
                    return;
                }
                entry.setField("link", value);
                return;
            default:
                return;
        }
    }
}
