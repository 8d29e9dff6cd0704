/*
 * Reads an RSS 2.0 or Atom document with a namespace-aware SAX parser and turns each item or entry
 * into a row for the feed provider. The anonymous handler tracks whether it is inside an item or a
 * channel image and sends the text of known elements to FeedEntry fields through FIELDS. At an
 * item's end, endItem copies the entry into a ContentValues row and resets it. Link, enclosure,
 * media and thumbnail elements go to the helper handlers that the constructor registers against
 * the same XmlContentHandler. Rows are written only after parse has read the whole stream.
 */
package com.mivorio.dev417090.app403327;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.parser.element.handler.XmlContentHandler;

import org.xml.sax.Attributes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses RSS 2.0, Atom and Media RSS feeds into FeedEntry objects and stores them.
 */
public final class RssFeedParser {
    private static final String ATOM = "http://www.w3.org/2005/Atom";
    private static final String MEDIA = "http://search.yahoo.com/mrss/";

    /** Text elements and the FeedEntry keys that their text sets. */
    private static final HashMap<String, String> FIELDS = new HashMap<String, String>();

    static {
        // Read in triples of namespace, local name and FeedEntry key, where the empty namespace is
        // plain RSS. Several elements share a key: pubDate, dc:date and Atom published all set
        // pubdate, and Atom summary sets description.
        String[] fields = {
            "", "title", "title", "", "guid", "guid", "", "link", "link", "", "description", "description",
            "", "pubDate", "pubdate", "http://purl.org/rss/1.0/modules/content/", "encoded", "encoded",
            "http://purl.org/dc/elements/1.1/", "date", "pubdate",
            ATOM, "title", "title", ATOM, "id", "guid", ATOM, "published", "pubdate", ATOM, "updated", "updated",
            ATOM, "summary", "description", ATOM, "content", "content"
        };
        for (int i = 0; i < fields.length; i += 3) {
            // Keys take the same form that the handler builds for each element, such as {}title
            // for an RSS title.
            FIELDS.put(XmlContentHandler.key(fields[i], fields[i + 1]), fields[i + 2]);
        }
    }

    /**
     * The one FeedEntry reused for every item: it is reset when an item starts and again after the
     * item is stored.
     */
    final FeedEntry entry;
    /** The rows of the items read so far; stored once the whole feed has parsed. */
    private final ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
    private boolean inItem;
    private boolean inImage;
    /**
     * Whether the current item had a pubDate, dc:date or Atom published, so endItem prefers it
     * over updated.
     */
    private boolean published;
    /** The FeedEntry key that the open text element sets, and that element's name. */
    private String field;
    private String fieldElement;

    private final XmlContentHandler handler = new XmlContentHandler() {
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            String name = key(uri, localName);
            // An RSS item or Atom entry starts, so the values left by the previous item are
            // cleared.
            if (name.equals("{}item") || name.equals(key(ATOM, "entry"))) {
                inItem = true;
                published = false;
                entry.reset();
            }
            // Stays set from an image's start until its end element clears it.
            inImage |= name.equals("{}image");
            String base = attributes.getValue("http://www.w3.org/XML/1998/namespace", "base");
            if (base != null) {
                entry.setField(inItem ? "xmlbase" : "feed_xmlbase", base);
            }
            // Inside an item, FIELDS decides. Outside one, only the url of a channel image is
            // captured, as channel_image, so channel-level titles and links are not stored.
            String next = inItem ? FIELDS.get(name) : inImage && name.equals("{}url") ? "channel_image" : null;
            if (next != null) {
                field = next;
                fieldElement = name;
                // The text buffer is cleared so it holds only this element's characters.
                text.setLength(0);
            }
            super.startElement(uri, localName, qName, attributes);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            String name = key(uri, localName);
            if (name.equals(fieldElement)) {
                // Records that the item had a publication date, so endItem keeps that date over
                // updated.
                published |= field == "pubdate";
                entry.setField(field, text.toString().trim());
                fieldElement = null;
            }
            if (name.equals("{}image")) {
                inImage = false;
            } else if (inItem && (name.equals("{}item") || name.equals(key(ATOM, "entry")))) {
                inItem = false;
                endItem();
            }
        }
    };

    RssFeedParser(ContentResolver resolver) {
        entry = new FeedEntry(resolver, System.currentTimeMillis(), false, false);
        // The base handler carries the same entry that endItem reads.
        handler.state = entry;
        // Thumbnails: media:thumbnail, also under the Media RSS namespace without its final slash,
        // and the plain thumbnail and thumb elements. MediaLinkHandler takes <media title type>.
        new AtomLinkHandler(this, handler, XmlContentHandler.key(ATOM, "link"), "type", "rel", "href");
        new ImageEnclosureHandler(this, handler, "{}enclosure", "type", "url");
        new MediaContentHandler(this, handler, XmlContentHandler.key(MEDIA, "content"), "url", "type");
        new ThumbHandler(this, handler, XmlContentHandler.key(MEDIA, "thumbnail"), "url");
        new ThumbAltHandler(this, handler, "{http://search.yahoo.com/mrss}thumbnail", "url");
        new AltThumbHandler(this, handler, "{}thumbnail", "url");
        new ThumbOnlyHandler(this, handler, "{}thumb", "url");
        new MediaLinkHandler(this, handler, "{}media", "title", "type");
    }

    private void endItem() {
        // Only when no element set a thumbnail is the description passed to findThumbnail.
        if (entry.thumb == null || entry.thumb.equals("")) {
            entry.findThumbnail(entry.description);
        }
        ContentValues values = new ContentValues();
        values.put("title", entry.title);
        values.put("summary", entry.description);
        values.put("link", entry.link);
        // Atom content wins over content:encoded. This comparison, and the one with updated,
        // require FeedEntry to keep both fields non-null.
        values.put("content", entry.content.equals("") ? entry.encoded : entry.content);
        // Atom's updated stands in for a missing published date.
        values.put("pubdate", published || entry.updated.equals("") ? entry.pubDate : entry.updated);
        values.put("thumb", entry.thumb);
        values.put("media_link", entry.mediaLink);
        rows.add(values);
        // Cleared again so that text after an item cannot carry into the next one.
        entry.reset();
    }

    /**
     * Parses the whole feed, then replaces the stored entries with its items; a feed that does not
     * parse throws and leaves them as they were.
     */
    void parse(InputStream in) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness is what gives startElement the uri that tells Atom and media
        // elements apart from plain RSS.
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(in, handler);
        // Reached only after the parse returns, so old rows are deleted only for a feed that was
        // read to its end; a feed with no items leaves the table empty.
        entry.resolver.delete(FeedContentUris.CONTENT_URI, null, null);
        entry.resolver.bulkInsert(FeedContentUris.CONTENT_URI, rows.toArray(new ContentValues[rows.size()]));
    }
}
