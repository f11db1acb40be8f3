package com.caldario.libs.utils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlResultHandler extends DefaultHandler {

    private int returnCode;
    private int errorCode;
    private String message;
    private String currentTag;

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
        return message;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        currentTag = qName;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        String temp = new String(ch, start, length);
        if ("ret".equals(currentTag)) {
            returnCode = Integer.parseInt(temp);
        } else if ("errcode".equals(currentTag)) {
            errorCode = Integer.parseInt(temp);
        } else if ("msg".equals(currentTag)) {
            message = message == null ? temp : message + temp;
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        currentTag = null;
    }
}
