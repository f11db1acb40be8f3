/*
 * Bean for one public account. It implements BaseItem so shared list code can read its name,
 * avatar, id and type. Identity is publicId, and equals and hashCode agree on it. id is the local
 * row id; publicId is what getBaseId and setBaseId read and write. The type field (1 or anything
 * else) maps to session type 17 or 16 in getBaseType, and back through getTypeBySessionType.
 */
package com.caldario.xixinbase.modules.relation.bean;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.BaseBean;
import com.caldario.xixinbase.listener.BaseItem;

public class PublicAccountInfo extends BaseBean implements BaseItem
{
	public static final long PUBLICACCOUNT_PAIYIPAI_ID = 20925; //拍一拍, 公众号ID
	
	private static final long serialVersionUID = 1308677671960841290L;
	private Long id;
	private Long publicId;
	private String publicName;
	private String avatar;
	private String scopes;
	private Integer type;
	private String introduce;
	private Integer msgStus;
	private String menuJson;
	private Long lastTime;
	private Integer followType;

	public PublicAccountInfo()
	{
	}

	/**
	 * type and msgStus are taken as int, so a caller passing a null Integer fails with a
	 * NullPointerException while unboxing, before the fields are set.
	 */
	public PublicAccountInfo(Long id, Long publicId, String publicName, String avatar, String scopes, int type,
			String introduce, int msgStus, String menuJson, Long lastTime, Integer followType)
	{
		this.id = id;
		this.publicId = publicId;
		this.publicName = publicName;
		this.avatar = avatar;
		this.scopes = scopes;
		this.type = type;
		this.introduce = introduce;
		this.msgStus = msgStus;
		this.menuJson = menuJson;
		this.lastTime = lastTime;
		this.followType = followType;
	}

	/**
	 * The local row id, or -1 for an account that is not stored here.
	 */
	public long get_id()
	{
		return id == null ? -1 : id;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public Long getPublicId()
	{
		return publicId;
	}

	public void setPublicId(Long publicId)
	{
		this.publicId = publicId;
	}

	public String getPublicName()
	{
		return publicName;
	}

	public void setPublicName(String publicName)
	{
		this.publicName = publicName;
	}

	public String getAvatar()
	{
		return avatar;
	}

	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}

	public String getScopes()
	{
		return scopes;
	}

	public void setScopes(String scopes)
	{
		this.scopes = scopes;
	}

	public Integer getType()
	{
		return type;
	}

	public void setType(Integer type)
	{
		this.type = type;
	}

	public String getIntroduce()
	{
		return introduce;
	}

	public void setIntroduce(String introduce)
	{
		this.introduce = introduce;
	}

	public Integer getMsgStus()
	{
		return msgStus;
	}

	public void setMsgStus(Integer msgStus)
	{
		this.msgStus = msgStus;
	}

	public String getMenuJson()
	{
		return menuJson;
	}

	public void setMenuJson(String menuJson)
	{
		this.menuJson = menuJson;
	}

	public Long getLastTime()
	{
		return lastTime;
	}

	public void setLastTime(Long lastTime)
	{
		this.lastTime = lastTime;
	}

	public Integer getFollowType()
	{
		return followType;
	}

	public void setFollowType(Integer followType)
	{
		this.followType = followType;
	}

	// 会话类型17对应类型1，其余为2
	public static int getTypeBySessionType(int type)
	{
		// Round trip with getBaseType: 17 → 1 → 17 and 16 → 2 → 16, but any other session type,
		// e.g. 5, becomes 2 and then 16.
		return type == 17 ? 1 : 2;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o != null && o instanceof PublicAccountInfo)
		{
			PublicAccountInfo other = (PublicAccountInfo) o;
			// Same object, or the same non-null publicId. Two accounts that both lack publicId are
			// unequal unless they are the same object, while hashCode gives both 0.
			return other == this || (this.publicId != null && this.publicId.equals(other.getPublicId()));
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return publicId == null ? 0 : publicId.hashCode();
	}

	@Override
	public String getBaseName()
	{
		return this.getPublicName();
	}

	@Override
	public String getBaseAvatar()
	{
		return this.getAvatar();
	}

	@Override
	public long getBaseId()
	{
		// Unboxes publicId, so a null publicId throws NullPointerException here.
		return this.getPublicId();
	}

	@Override
	public int getBaseType()
	{
		int type = 0;
		try
		{
			// Comparing the Integer with 1 unboxes it; a null type throws, which is caught and
			// logged, and 0 is returned. Type 1 gives 17, type 2 gives 16.
			type = this.getType() == 1 ? 17 : 16;
		} catch (Exception e)
		{
			Logger.w("PublicAccountInfo", "getBaseTypeException");
		}
		return type;
	}

	@Override
	public void setBaseId(long id)
	{
		// Writes publicId, not the local row id returned by get_id.
		this.setPublicId(id);
	}
}
