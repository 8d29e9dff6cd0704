package com.mivorio.dev417090.app403327;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {
    long baseTime;
    boolean cached;
    String channelImage;
    String content;
    ContentResolver resolver;
    String guid;
    String description;
    String encoded;
    String fetchedDate;
    boolean hasDate;
    String link;
    boolean strict;
    String pubDate;
    boolean ready;
    String updated;
    String title;
    String mediaLink;
    String thumb;
    private String xmlBase;
    private String feedXmlBase;

    FeedEntry(ContentResolver resolver, long baseTime, boolean cached, boolean strict) {
        this.cached = cached;
        this.resolver = resolver;
        this.baseTime = baseTime;
        this.strict = strict;
        this.fetchedDate = RssDateUtils.currentDateString();
        reset();
        this.feedXmlBase = "";
        this.channelImage = "";
    }

    public final void reset() {
        this.title = "";
        this.guid = "";
        this.link = "";
        this.mediaLink = "";
        this.thumb = "";
        this.description = "";
        this.content = "";
        this.pubDate = this.fetchedDate;
        this.updated = "";
        this.encoded = "";
        this.xmlBase = "";
        this.ready = true;
        this.hasDate = false;
    }

    // Keys are compared by reference; callers pass the string literals.
    public final void setField(String key, String value) {
        if (key == "title") {
            this.title = value;
        } else if (key == "guid") {
            this.guid = value;
        } else if (key == "link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (this.xmlBase.equals("") || value.indexOf("http://") != -1 || value.indexOf("https://") != -1) {
                    this.link = value;
                } else {
                    this.link = this.xmlBase + "/" + value;
                }
            }
            this.link = this.link.replaceAll("\u0000", "");
            this.link = this.link.trim();
        } else if (key == "media_link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (this.xmlBase.equals("") || value.indexOf("http://") != -1 || value.indexOf("https://") != -1) {
                    this.mediaLink = value;
                } else {
                    this.mediaLink = this.xmlBase + "/" + value;
                }
            }
            this.mediaLink = this.mediaLink.replaceAll("\u0000", "");
        } else if (key == "description") {
            if (!this.description.equals("")) {
                this.description += " ";
            }
            this.description += value;
        } else if (key == "content") {
            if (!this.content.equals("")) {
                this.content += " ";
            }
            this.content += value;
        } else if (key == "pubdate") {
            this.hasDate = true;
            this.pubDate = RssDateUtils.normalizeDate(value);
        } else if (key == "updated") {
            this.hasDate = true;
            this.updated = RssDateUtils.normalizeDate(value);
        } else if (key == "thumb") {
            this.thumb = value;
        } else if (key == "encoded") {
            this.encoded = value;
        } else if (key == "xmlbase") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (this.xmlBase.equals("")) {
                if (!this.feedXmlBase.equals("")) {
                    this.xmlBase = this.feedXmlBase + "/" + value;
                } else {
                    this.xmlBase = value;
                }
            } else {
                this.xmlBase += "/" + value;
            }
        } else if (key == "feed_xmlbase") {
            int filenameStart = value.lastIndexOf("/");
            if (filenameStart != -1 && value.indexOf(".", filenameStart) != -1) {
                value = value.substring(0, filenameStart);
            }
            this.feedXmlBase = value;
            if (this.feedXmlBase.endsWith("/")) {
                this.feedXmlBase = this.feedXmlBase.substring(0, this.feedXmlBase.length() - 1);
            }
        } else if (key == "channel_image") {
            this.channelImage = value;
        }
    }

    final boolean findThumbnail(String description) {
        if (this.thumb != null && !this.thumb.equals("")) {
            return false;
        }
        boolean found = false;
        Document document = Jsoup.parse(description);
        if (document == null) {
            document = Jsoup.parseBodyFragment(description);
        }
        if (document != null) {
            Element image = document.select("img").first();
            if (image != null) {
                this.thumb = image.attr("src");
            }
        }
        if (this.thumb != null && !this.thumb.equals("")) {
            found = true;
        }
        return found;
    }
}
