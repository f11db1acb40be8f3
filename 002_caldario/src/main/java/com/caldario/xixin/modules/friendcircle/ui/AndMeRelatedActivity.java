/*
 * Screen listing messages from one stored session as a pull-refresh list. preCreate keeps the
 * count passed in the intent, and findViews binds the list. loadData relies on both having run
 * first. loadData fills the list from the session's first page only when the count is nonzero, and
 * clears the session's unread state whenever the session exists.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.comment.AndMeRelatedAdapter;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;

import java.util.List;

public class AndMeRelatedActivity extends XiXinBaseActivity {

    private PullRefreshListView listView;

    /**
     * Only one page of 3 messages is ever requested. This class has no paging.
     */
    private final int pageSize = 3;
    private int relatedCount;


    @Override
    public void preCreate() {
        // A missing extra gives 0, which makes loadData set no adapter.
        relatedCount = getIntent().getIntExtra("INTENT_FLAG_AND_ME_RELATED_COUNT", 0);
    }

    @Override
    public int setView() {
        return R.layout.activity_and_me_related;
    }

    @Override
    public void findViews() {
        listView = (PullRefreshListView) findViewById(R.id.and_me_related_lv);
    }

    @Override
    public void initEvent() {
        listView.setOnItemClickListener(new AndMeRelatedItemClickListener(this));
    }

    @Override
    public void init() {
        setTitle(R.string.and_me_related);
    }

    @Override
    public void loadData() {
        SessionHistory session = SessionHistoryDao.findByUserAndType(0L, 13);
        // With a session found but a count of 0, no adapter is set and the list stays empty, yet
        // unread is still cleared below.
        if (session != null && relatedCount != 0) {
            List<MessageData> list = MessageDao.getMessagePage(session.get_id(), 1, pageSize);
            AndMeRelatedAdapter adapter = new AndMeRelatedAdapter(this, list);
            listView.setAdapter(adapter);
        }
        // This runs whether or not the list was filled.
        if (session != null) {
            SessionHistoryDao.clearUnread(session.get_id());
        }
    }


}
