/*
 * Shows a pull-to-refresh list of hot topics. Both loadData and onRefresh fetch them through
 * FriendCircleRequests.loadTopics with argument 2, a reload task and a load callback. topics is
 * shared with HotTopicAdapter, so changes to it or to its entries need notifyDataSetChanged.
 * selectedTopic must be set before request 1 returns, because onActivityResult updates its post
 * count.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.comment.HotTopicAdapter;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixinbase.bean.Topic;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.api.FriendCircleRequests;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HotTopicActivity extends XiXinBaseActivity implements RefreshListener {
    private final String tag = HotTopicActivity.class.getSimpleName();
    PullRefreshListView listView;
    final List<Topic> topics = new ArrayList<Topic>();
    HotTopicAdapter adapter;
    private ViewGroup container;
    Topic selectedTopic;

    @Override
    public int setView() {
        return R.layout.activity_hot_topic;
    }

    @Override
    public void findViews() {
        container = (ViewGroup) findViewById(R.id.container);
        listView = (PullRefreshListView) findViewById(R.id.hot_topic_lv);
    }

    @Override
    public void initEvent() {
        // init turns refresh on again, so which of the two runs last decides whether
        // pull-to-refresh ends up enabled.
        listView.setRefreshEnabled(false);
        listView.setOnItemClickListener(new HotTopicItemClickListener(this));
    }

    @Override
    public void init() {
        listView.setRefreshEnabled(true);
        listView.setRefreshListener(this);
        adapter = new HotTopicAdapter(this, topics);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        showMiddleProgressBar(getString(R.string.hot_topic));
        loadHotTopics();
    }

    private void loadHotTopics() {
        FriendCircleRequests.loadTopics(2, this, container,
                new HotTopicReloadTask(this), new HotTopicLoadCallback(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<ShuoShuo> shuoShuo = (List<ShuoShuo>) data.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
                    // The selected topic's count grows by the number of posts returned; for
                    // example, 10 existing plus 3 new gives 13.
                    int tweetnum = selectedTopic.getTweetnum();
                    int newCount = shuoShuo.size() + tweetnum;
                    selectedTopic.setTweetnum(newCount);
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        loadHotTopics();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void preCreate() {

    }
}
