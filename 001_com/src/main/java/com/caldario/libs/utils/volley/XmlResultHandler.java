/*
 * SAX handler that collects each element's text and stores the ret, errcode and msg leaf values;
 * subclasses extend it for other fields.
 */
package com.caldario.libs.utils.volley;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML格式接口消息处理基类，请继承该类，解析XML
 */
public class XmlResultHandler extends DefaultHandler {

	private String currentTag;
	private int ret;
	private int errcode;
	private String msg;
	protected StringBuilder text = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		currentTag = qName;
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String c = text.toString();
		// For <ret>0</ret>, the buffered text 0 sets ret; text that is not a plain integer makes
		// parseInt throw NumberFormatException.
		if ("ret".equals(currentTag)) {
			ret = Integer.parseInt(c);
		} else if ("errcode".equals(currentTag)) {
			errcode = Integer.parseInt(c);
		} else if ("msg".equals(currentTag)) {
			msg = c;
		}
		// Clearing the tag keeps a parent's closing tag from reassigning the last child's text.
		currentTag = null;
	}

}
