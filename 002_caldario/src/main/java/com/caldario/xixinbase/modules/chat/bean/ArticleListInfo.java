/*
 * Holds the articles of one chat message and converts them between three forms. getContentBytes
 * and setContentBytes handle protobuf bytes, with getAritcleBytes building each entry.
 * setMsgContentByXml reads XML items from a parsed response, and getDescriptionInfo gives a
 * one-line preview. The list field is the shared state, and both readers append to it rather than
 * replacing it. The reported content type is whatever articleType the constructor received.
 */
package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.libs.utils.Logger;
import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.caldario.xixinbase.modules.chat.bean.base.XmlBaseMsg;
import com.caldario.xixinbase.modules.tcp.proto.ArticleList;
import com.caldario.xixinbase.modules.tcp.proto.ArticleProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleListInfo extends BaseUserInfo implements MsgContent, Serializable {
    private static final long serialVersionUID = 5437157086271110542L;
    private int articleType;
    /**
     * Starts empty so that the append-style readers and getDescriptionInfo work before any call to
     * setList.
     */
    private List<ArticlesInfo> list = new ArrayList();

    public ArticleListInfo(int articleType) {
        this.articleType = articleType;
    }

    public List<ArticlesInfo> getList() {
        return this.list;
    }

    public void setList(ArrayList<ArticlesInfo> list) {
        this.list = list;
    }

    @Override
    public void transformObject(MessageBase messageBase) {
    }

    @Override
    public int getContentType() {
        return this.articleType;
    }

    @Override
    public byte[] getContentBytes(boolean isSeria) {
        // Each entry goes through getAritcleBytes, so the order of the encoded articles matches
        // the order of the list.
        ArticleList.Builder builder = ArticleList.newBuilder();
        for (ArticlesInfo tmp : getList()) {
            builder.addArticles(getAritcleBytes(tmp));
        }
        return builder.build().toByteArray();
    }

    @Override
    public void setContentBytes(byte[] data, boolean isSeria) {
        // Parsed articles are appended after any existing entries, and a parse error is only
        // logged.
        try {
            for (ArticleProto article : ArticleList.parseFrom(data).getArticlesList()) {
                ArticlesInfo atmp = new ArticlesInfo();
                atmp.setContentUrl(article.getContentUrl());
                atmp.setDescription(article.getDescription());
                atmp.setPicUrl(article.getPicUrl());
                atmp.setTitle(article.getTitle());
                this.list.add(atmp);
            }
        } catch (Exception e) {
            Logger.log("MessageUtil", "getArticlesInfo ERR");
        }
    }

    @Override
    public String getDescriptionInfo() {
        // A null list and an empty list both give the fixed placeholder label; otherwise the first
        // article's title is shown.
        return (getList() == null || getList().size() == 0) ? "[图文]" : getList().get(0).getTitle();
    }

    public ArticleProto getAritcleBytes(ArticlesInfo info) {
        // Protobuf string setters reject null, so all four fields of the ArticlesInfo must be
        // non-null.
        ArticleProto.Builder artrequest = ArticleProto.newBuilder();
        artrequest.setContentUrl(info.getContentUrl());
        artrequest.setDescription(info.getDescription());
        artrequest.setPicUrl(info.getPicUrl());
        artrequest.setTitle(info.getTitle());
        return artrequest.build();
    }

    @Override
    public String getXmlByMsgContent(MessageData data) {
        return null;
    }

    @Override
    public void setMsgContentByXml(ResponseXmlInfo parser) {
        // The XML Url element maps to contentUrl, and the new items are appended after any
        // existing entries.
        for (XmlBaseMsg.item tmp : parser.getArticles().getItem()) {
            ArticlesInfo art = new ArticlesInfo();
            art.setTitle(tmp.getTitle());
            art.setDescription(tmp.getDescription());
            art.setPicUrl(tmp.getPicUrl());
            art.setContentUrl(tmp.getUrl());
            getList().add(art);
        }
    }

    @Override
    public String getXmlMsgType() {
        // Only articleType 5 maps to an XML message type; any other value yields an empty string.
        if (this.articleType == 5) {
            return "news";
        }
        return "";
    }
}
