/*
 * Carries a menu event name and key. transformObject copies them from an EventMessage, and
 * EventProto handles the byte form in both directions. getXmlByMsgContent builds an XmlEventInfo
 * and serialises it with the shared XStream instance in PublicAccountMsgUtil. Incoming XML is
 * ignored, and the preview text is just the event key.
 */
package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.libs.utils.Logger;
import com.caldario.pay.EventMessage;
import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.caldario.xixinbase.modules.chat.bean.base.XmlBaseMsg;
import com.caldario.xixinbase.modules.chat.dao.PublicAccountMsgUtil;
import com.caldario.xixinbase.modules.tcp.proto.EventProto;

import java.io.Serializable;

public class EventInfo extends BaseUserInfo implements MsgContent, Serializable {
    private static final long serialVersionUID = 5748449529765251318L;
    private String event;
    private String eventKey;

    public String getEvent() {
        return this.event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventKey() {
        return this.eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    @Override
    public void transformObject(MessageBase messageBase) {
        // Throws ClassCastException if the message is not an EventMessage.
        EventMessage msg = (EventMessage) messageBase;
        this.event = msg.getEvent();
        this.eventKey = msg.getEventKey();
    }

    @Override
    public int getContentType() {
        return 9;
    }

    @Override
    public byte[] getContentBytes(boolean isSeria) {
        // Protobuf string setters reject null, so both event and eventKey must be set before this
        // call.
        EventProto.Builder card = EventProto.newBuilder();
        card.setEvent(getEvent());
        card.setEventKey(getEventKey());
        return card.build().toByteArray();
    }

    @Override
    public void setContentBytes(byte[] data, boolean isSeria) {
        try {
            // A parse error is only logged and leaves both fields unchanged.
            EventProto parse = EventProto.parseFrom(data);
            setEvent(parse.getEvent());
            setEventKey(parse.getEventKey());
        } catch (Exception e) {
            Logger.log("MessageUtil", "getEventInfoByBtes ERR");
        }
    }

    @Override
    public String getDescriptionInfo() {
        // Returns null when no key has been set.
        return getEventKey();
    }

    @Override
    public String getXmlByMsgContent(MessageData mdata) {
        XmlEventInfo xmlEvent = new XmlEventInfo();
        xmlEvent.setMsgType(getXmlMsgType());
        // Seconds since the epoch: the milliseconds are divided by 1000 and truncated.
        xmlEvent.setCreateTime(System.currentTimeMillis() / 1000);
        xmlEvent.setFromeUserName(mdata.getUserId());
        xmlEvent.setToUserName(mdata.getSession().getUserId());
        // The stored event name is not used here; the XML always carries CLICK together with the
        // stored key.
        xmlEvent.setEvent("CLICK");
        xmlEvent.setEventKey(getEventKey());
        // Takes the low 32 bits of the millisecond clock, so the value may be negative.
        xmlEvent.setRandom((int) System.currentTimeMillis());
        // Gives the document an xml root element; the alias is kept on the shared XStream
        // instance.
        PublicAccountMsgUtil.xstream.alias("xml", xmlEvent.getClass());
        return PublicAccountMsgUtil.xstream.toXML(xmlEvent);
    }

    @Override
    public void setMsgContentByXml(ResponseXmlInfo parser) {
    }

    @Override
    public String getXmlMsgType() {
        return "event";
    }

    /** XML form of a menu event sent to a public account. */
    static class XmlEventInfo extends XmlBaseMsg {
        /**
         * These field names become the element names as written, hence the capitalisation.
         */
        private String Event;
        private String EventKey;

        void setEvent(String event) { this.Event = event; }
        void setEventKey(String eventKey) { this.EventKey = eventKey; }
    }
}
