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

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		currentTag = qName;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String c = new String(ch, start, length);
		if ("ret".equals(currentTag)) {
			ret = Integer.parseInt(c);
		} else if ("errcode".equals(currentTag)) {
			errcode = Integer.parseInt(c);
		} else if ("msg".equals(currentTag)) {
			msg = c;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		currentTag = null;
	}

}
