/*
 * Pretty-printing XStream writer that wraps the text of String-typed nodes in CDATA sections, with
 * startNode setting the flag that writeText then reads.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.thoughtworks.xstream.core.util.QuickWriter;

import java.io.Writer;

class CdataPrettyPrintWriter extends com.thoughtworks.xstream.io.xml.PrettyPrintWriter {

    final CdataXmlDriver owner;

    // 字符串节点的文本以 CDATA 形式写出
    boolean cdata = true;

    CdataPrettyPrintWriter(CdataXmlDriver owner, Writer writer)
    {
        super(writer);
        this.owner = owner;
    }

    @Override
    public void startNode(String name, Class nodeClass)
    {
        super.startNode(name, nodeClass);
        // The flag is reset at every node start, so the most recently opened node's type decides
        // how the text is written.
        if(nodeClass == String.class)
        {
            cdata = true;
        } else
        {
            cdata = false;
        }
    }

    @Override
    protected void writeText(QuickWriter writer, String text)
    {
        if(cdata)
        {
            writer.write("<![CDATA[");
            // Splits any "]]>" across two sections so it cannot end the CDATA early, e.g. "a]]>b"
            // becomes "a]]]]><![CDATA[>b".
            writer.write(text.replace("]]>", "]]]]><![CDATA[>"));
            writer.write("]]>");
        } else
        {
            writer.write(text);
        }
    }
}
