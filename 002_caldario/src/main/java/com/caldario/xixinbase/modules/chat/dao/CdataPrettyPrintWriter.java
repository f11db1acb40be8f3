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
    public void startNode(String s, Class nodeClass)
    {
        super.startNode(s, nodeClass);
        if(nodeClass == String.class)
        {
            cdata = true;
        } else
        {
            cdata = false;
        }
    }

    @Override
    protected void writeText(QuickWriter writer, String s)
    {
        if(cdata)
        {
            writer.write("<![CDATA[");
            writer.write(s.replace("]]>", "]]]]><![CDATA[>"));
            writer.write("]]>");
        } else
        {
            writer.write(s);
        }
    }
}
