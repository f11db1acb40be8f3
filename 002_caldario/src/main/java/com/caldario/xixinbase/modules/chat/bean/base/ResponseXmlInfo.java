package com.caldario.xixinbase.modules.chat.bean.base;

/**
 * A public account's XML reply: text (Content), image/voice/video (MediaId of the matching
 * element) or news (Articles).
 */
public class ResponseXmlInfo extends XmlBaseMsg {
	private String Content;
	private Media Image;
	private Media Voice;
	private Media Video;
	private int ArticleCount;
	private Articles Articles;

	public String getContent() { return Content; }
	public Media getImage() { return Image; }
	public Media getVoice() { return Voice; }
	public Media getVideo() { return Video; }
	public int getArticleCount() { return ArticleCount; }
	public Articles getArticles() { return Articles == null ? new Articles() : Articles; }

	/** An Image, Voice or Video element. */
	public static class Media {
		private String MediaId;

		public String getMediaId() { return MediaId; }
	}
}
