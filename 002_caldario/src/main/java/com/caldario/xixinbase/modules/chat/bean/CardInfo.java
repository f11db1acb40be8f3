/*
 * Represents a shared contact card made of the inherited user id, name and avatar plus a card
 * type. transformObject fills it from a CardMessage, and getContentBytes and setContentBytes
 * round-trip it through CardProto. getXmlByMsgContent renders it as an XmlCardInfoMsg through the
 * shared XStream instance in PublicAccountMsgUtil. Reading from XML does nothing, so the XML path
 * only produces output.
 */
package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.libs.utils.Logger;
import com.caldario.pay.CardMessage;
import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.caldario.xixinbase.modules.chat.bean.base.XmlBaseMsg;
import com.caldario.xixinbase.modules.chat.dao.PublicAccountMsgUtil;
import com.caldario.xixinbase.modules.tcp.proto.CardProto;

import java.io.Serializable;

public class CardInfo extends BaseUserInfo implements MsgContent, Serializable {
    private static final long serialVersionUID = 8022690091363782681L;
    private int type;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void transformObject(MessageBase messageBase) {
        // The cast throws ClassCastException for any other MessageBase subtype, and the user id is
        // narrowed from long to int.
        CardMessage cardmsg = (CardMessage) messageBase;
        setUserId((int) cardmsg.getUserId());
        setUserName(cardmsg.getUserName());
        setAvatar(cardmsg.getAvatar());
        this.type = cardmsg.getCardType();
    }

    @Override
    public int getContentType() {
        // Every card reports this same fixed content type, whatever its type field holds.
        return 10;
    }

    @Override
    public byte[] getContentBytes(boolean isSeria) {
        CardProto.Builder card = CardProto.newBuilder();
        card.setAvatar(getAvatar());
        card.setUserId(getUserId());
        card.setUserName(getUserName());
        card.setType(getType());
        return card.build().toByteArray();
    }

    @Override
    public void setContentBytes(byte[] data, boolean isSeria) {
        // On a parse error the exception is only logged, and the fields keep their earlier values.
        try {
            CardProto cardInfoRequest = CardProto.parseFrom(data);
            setAvatar(cardInfoRequest.getAvatar());
            setUserName(cardInfoRequest.getUserName());
            setUserId(cardInfoRequest.getUserId());
            setType(cardInfoRequest.getType());
        } catch (Exception e) {
            Logger.log("MessageUtil", "getCardInfoByBtes error");
        }
    }

    @Override
    public String getDescriptionInfo() {
        return "[名片：" + getUserName() + "]";
    }

    @Override
    public String getXmlByMsgContent(MessageData mdata) {
        XmlCardInfoMsg msg = new XmlCardInfoMsg();
        msg.setMsgType(getXmlMsgType());
        // CreateTime is in seconds, so 1234567 ms becomes 1234 after truncating division.
        msg.setCreateTime(System.currentTimeMillis() / 1000);
        // The sender is the message's user id, and the receiver is the session's user id.
        msg.setFromeUserName(mdata.getUserId());
        msg.setToUserName(mdata.getSession().getUserId());
        msg.setUserId(getUserId());
        msg.setUserName(getUserName());
        msg.setAvatar(getAvatar());
        msg.setCardType(getType());
        // Random keeps only the low 32 bits of the millisecond clock, so it can be negative.
        msg.setRandom((int) System.currentTimeMillis());
        // Aliasing the class to "xml" makes XStream write a root element named xml; the alias is
        // set again on the shared instance on every call.
        PublicAccountMsgUtil.xstream.alias("xml", msg.getClass());
        return PublicAccountMsgUtil.xstream.toXML(msg);
    }

    @Override
    public void setMsgContentByXml(ResponseXmlInfo parser) {
    }

    @Override
    public String getXmlMsgType() {
        return "card";
    }

    /** XML form of a card message sent to a public account. */
    static class XmlCardInfoMsg extends XmlBaseMsg {
        /**
         * XStream uses field names as element names by default, which is why these fields are
         * capitalised.
         */
        private int UserId;
        private String UserName;
        private String Avatar;
        private int CardType;

        void setUserId(int userId) { this.UserId = userId; }
        void setUserName(String userName) { this.UserName = userName; }
        void setAvatar(String avatar) { this.Avatar = avatar; }
        void setCardType(int cardType) { this.CardType = cardType; }
    }
}
