package com.caldario.xixin.modules.chat.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.EventInfo;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountMenu;
import com.caldario.xixinbase.widget.MenuListener;

class PublicAccountMenuListener
  implements MenuListener
{
  final BaseChatActivity activity;
  final long publicId;

  PublicAccountMenuListener(BaseChatActivity activity, long publicId)
  {
    this.activity = activity;
    this.publicId = publicId;
  }

  /**
   * Hides the menu, then branches on type. "view" opens a page, "local" opens a native screen, and
   * any other type is sent as an event.
   */
  @Override
  public void callback(PublicAccountMenu menu)
  {
    System.out.println(menu.getName());
    this.activity.menuContainer.hide();
    if ("view".equals(menu.getType()))
    {
      // For this account the user id is joined to the URL with "&", so the URL must already carry
      // a query string.
      if (this.publicId == 20925L)
      {
        this.activity.jumpToBrowserActivity(this.activity, menu.getUrl() + "&userId=" + this.activity.getUserInfo().getUserId(), "", 1, R.string.p1p_anwser);
      }
      else
      {
        // Other accounts open the page as an article titled with the menu name and with no
        // picture.
        ArticlesInfo articlesInfo = new ArticlesInfo();
        articlesInfo.setContentUrl(menu.getUrl());
        articlesInfo.setPicUrl(null);
        articlesInfo.setTitle(menu.getName());
        PublicAccountInfo account = new PublicAccountInfo();
        account.setPublicId(this.activity.mUserInfo.getBaseId());
        account.setType(1);
        this.activity.jumpToXixinShareBrowser(articlesInfo);
      }
    }
    else if ("local".equals(menu.getType()))
    {
      // A native method other than paiyipai or recharge does nothing beyond hiding the menu.
      if ("paiyipai".equals(menu.getNativeMethod()))
        this.activity.jumpToP1P(this.activity, R.string.chat, menu.getKey() + "&userId=" + this.activity.getUserInfo().getUserId(), 1, 4, 5);
      else if ("recharge".equals(menu.getNativeMethod()))
        this.activity.jumpToRechargeCenter(this.activity, R.string.p1p_anwser, 17);
    }
    else
    {
      // any other menu type is sent to the account as an event message
      EventInfo eventInfo = (EventInfo)MsgContentFactory.createContent(9);
      eventInfo.setEvent(menu.getName());
      eventInfo.setEventKey(menu.getKey());
      this.activity.sendMessageData(eventInfo);
    }
  }
}
