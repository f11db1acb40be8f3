package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.xixinbase.modules.chat.bean.base.XmlBaseMsg;

/**
 * XML form of a link message sent to a public account.
 */
public class XmlLinkInfoMsg extends XmlBaseMsg {
	private String Title;
	private String Description;
	private String Url;

	public void setTitle(String title) { this.Title = title; }
	public void setDescription(String description) { this.Description = description; }
	public void setUrl(String url) { this.Url = url; }
}
