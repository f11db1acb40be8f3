/*
 * Collects three values from a SAX parse: the integer text of a ret element, the integer text of
 * an errcode element and the text of a msg element. startElement records the tag and clears the
 * buffer, and characters appends text that may arrive in pieces. endElement stores the buffered
 * text by tag, so a repeated tag keeps its last value.
 */
package com.caldario.libs.utils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlResultHandler extends DefaultHandler {

    private int returnCode;
    private int errorCode;
    private String message;
    private String currentTag;
    protected StringBuilder text = new StringBuilder();

    /**
     * @return the returnCode
     */
    public int getReturnCode() {
        return returnCode;
    }

    /**
     * @return the message
     */
    public String getErrorCode() {
        // Returns the text captured from the msg element.
        return message;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        currentTag = qName;
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        String temp = text.toString();
        if ("ret".equals(currentTag)) {
            // Integer.parseInt throws NumberFormatException on empty, padded or non-numeric text
            // such as " 0 ", and that propagates out of the parse.
            returnCode = Integer.parseInt(temp);
        } else if ("errcode".equals(currentTag)) {
            errorCode = Integer.parseInt(temp);
        } else if ("msg".equals(currentTag)) {
            message = temp;
        }
        // Cleared so the end tag of an enclosing element doesn't reassign a field from a child's
        // text.
        currentTag = null;
    }
}
