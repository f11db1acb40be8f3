/*
 * Handles taps and long presses on a work notice shown in a multi-picture bubble. A long press
 * always opens the delete menu for the row, whatever the type. A tap with type 101, 102 or 103 is
 * passed to the StudyDeskActivity found through ActivityInfoManager. Any other type opens the
 * tapped article in the share browser.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixin.modules.desk.ui.StudyDeskActivity;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.WorkNoticeInfo;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.widget.MixPicListener;

class WorkNoticeClickListener implements MixPicListener
{
    /**
     * Chooses the tap path; it is fixed at construction and read separately from the notice
     * itself.
     */
    final int type;
    final MessageListAdapter owner;
    final MixPicViewHolder holder;
    final int position;
    final WorkNoticeInfo notice;

    WorkNoticeClickListener(MessageListAdapter owner, MixPicViewHolder holder,
            int position, int type, WorkNoticeInfo notice)
    {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.type = type;
        this.notice = notice;
    }

    @Override
    public void onArticleLongClick(ArticlesInfo articlesInfo)
    {
        owner.showDeleteMenu(holder.rl_chat_mix_container, position);
    }

    @Override
    public void onArticleClick(ArticlesInfo articlesInfo)
    {
// If looking up StudyDeskActivity throws, the click does nothing for the study types; other types
// still open the browser.
label0:
        {
            StudyDeskActivity studyDeskActivity;
            try
            {
                // The lookup runs before the type check, so every tap queries ActivityInfoManager,
                // even for types that end up in the browser.
                studyDeskActivity = (StudyDeskActivity) ActivityInfoManager.getInstance()
                        .getActivityInfo(StudyDeskActivity.class.getName(), "null").getActivity();
            }
            catch (Exception exception)
            {
                if (type != 101 && type != 102 && type != 103)
                    owner.activity.jumpToXixinShareBrowser(articlesInfo);
                break label0;
            }
            // For types 101 to 103, dealClickWorkSend receives the fixed value 1 and the notice's
            // work id; the tapped article is not used on this path.
            if (type != 101 && type != 102 && type != 103)
                owner.activity.jumpToXixinShareBrowser(articlesInfo);
            else
                studyDeskActivity.dealClickWorkSend(1, notice.getWorkId());
        }
    }
}
