package com.caldario.xixinbase.modules.chat.dao;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Writer;

/**
 * XML driver of public-account messages: its writer puts string values in CDATA sections.
 */
class CdataXmlDriver extends XppDriver {
	@Override
	public HierarchicalStreamWriter createWriter(Writer out) {
		return new CdataPrettyPrintWriter(this, out);
	}
}
