package com.parser.element.handler;

import org.xml.sax.helpers.DefaultHandler;

/**
 * The SAX handler with which ElementHandlers register.
 */
public class XmlContentHandler extends DefaultHandler {
}
