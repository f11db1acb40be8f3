package com.caldario.xixinbase.modules.chat.dao;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Writer;

/**
 * XML driver of public-account messages: its writer puts string values in CDATA sections.
 */
class PublicAccountMsgUtil$1 extends XppDriver {
	@Override
	public HierarchicalStreamWriter createWriter(Writer out) {
		return new PublicAccountMsgUtil$1$1(this, out);
	}
}
