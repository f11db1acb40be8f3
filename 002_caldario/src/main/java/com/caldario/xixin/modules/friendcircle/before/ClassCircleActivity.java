/*
 * Shows a pull-to-refresh feed of ShuoShuo posts, in one of three modes chosen from intent extras:
 * a class feed, one user's posts, or a topic's posts. Refresh and load-more both go through
 * loadShuoShuo, which asks PublishManager for topic posts or FriendCircleApi for the list. Results
 * return through showLoadResult, then ClassCircleUpdateTask on another thread, then updateList
 * back on the UI thread. Posts the user writes are put at the head of shuoShuos, queued in
 * pendingShuoShuos and sent by sendNext. The send callbacks set each post's send state: 1 while
 * sending, 0 when sent, 2 when failed. In class mode the list is cached per user through
 * StorageUtils and restored in init.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.listener.PauseOnScrollListener;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.before.holder.ShuoShuoAdapter;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.listener.OnBackListener;
import com.caldario.xixinbase.modules.friendcircle.before.api.FriendCircleApi;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.before.publish.PublishManager;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ClassCircleActivity extends BaseActivity implements RefreshListener {
    private final String tag = ClassCircleActivity.class.getSimpleName();
    PullRefreshListView listView;
    private String type;
    private int id;
    private String avatar;
    private String userName;
    ShuoShuoAdapter adapter;
    private int topicId;
    String topicName;
    long lastLoadTime;
    View emptyView;
    private ViewGroup container;
    private final int pageSize = 20;
    /**
     * Backing list shared with the adapter, which receives this same reference in init, so every
     * change here must be followed by adapter.notifyDataSetChanged().
     */
    List<ShuoShuo> shuoShuos = new ArrayList<ShuoShuo>();
    /**
     * FIFO of posts added through addShuoShuo and not yet handed to sendShuoShuo.
     */
    private LinkedList<ShuoShuo> pendingShuoShuos = new LinkedList<ShuoShuo>();
    /**
     * Posts whose upload has started; onSendSuccess removes an entry by equality once the server
     * confirms it.
     */
    private LinkedList<ShuoShuo> sentShuoShuos = new LinkedList<ShuoShuo>();

    private int sendMode;

    @Override
    public void preCreate() {
        // Read here as well as in init; topic mode is keyed on topicName being non-null rather
        // than on type.
        topicId = getIntent().getIntExtra("INTENT_FLAG_ID", -1);
        topicName = getIntent().getStringExtra("INTENT_FLAG_TOPIC_NAME");
        setTag(toString());
    }

    @Override
    protected int setView() {
        return R.layout.activity_class_circle;
    }

    @Override
    protected void findViews() {
        listView = (PullRefreshListView) findViewById(R.id.shuoshuo_listview);
        container = (ViewGroup) findViewById(R.id.shuoshuo_container);
        emptyView = findViewById(R.id.iv_no_data_bg);
    }

    public String getTopicName() {
        return topicName;
    }

    public String getType() {
        return type;
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new ClassCircleItemClickListener(this));
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        listView.setOnTouchListener(new ClassCircleTouchListener(this));
        setRightBtnListener(new ClassCircleWriteClickListener(this));
        setMiddleTextListener(new ClassCircleScrollTopListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.stopAudio();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init() {
        // Relies on findViews having already filled listView, since the adapter is attached to it
        // below.
        type = getIntent().getStringExtra("INTENT_FLAG_TYPE");
        id = getIntent().getIntExtra("INTENT_FLAG_ID", -1);
        avatar = getIntent().getStringExtra("INTENT_FLAG_AVATAR");
        userName = getIntent().getStringExtra("INTENT_FLAG_NAME");

        setRightBtnBG(R.drawable.write_shuo_selector);
        adapter = new ShuoShuoAdapter(shuoShuos, this, avatar, userName, id);
        listView.setLoadMoreEnabled(true);
        listView.setRefreshEnabled(true);

        listView.setAdapter(adapter);
        listView.setRefreshListener(this);

        if (type != null) {
            // Class and user modes allow praise; any other non-null type is treated as a topic
            // feed with comments on and praise off. In user mode with a null userName, the title
            // and praise setting are left unchanged.
            if (type.equals("class")) {
                setTitleText(getString(R.string.class_circle));
                adapter.setPraiseEnabled(true);
            } else if (type.equals("user")) {
                if (userName != null) {
                    setTitleText(userName);
                    adapter.setPraiseEnabled(true);
                }
            } else {
                adapter.setPraiseEnabled(false);
                adapter.setCommentEnabled(true);
                setTitleText(topicName);
            }
        } else {
            setTitleText(getString(R.string.shuoshuo));
            adapter.setPraiseEnabled(false);
        }

        try {
            // Only the class feed has an offline cache; the key is suffixed with the user id, so
            // each account restores its own list.
            if (type != null && type.equals("class")) {
                List<ShuoShuo> s = (List<ShuoShuo>) StorageUtils.loadObject("SHUO_SHUO_KEY"
                        + getUserInfo().getUserId());
                if (s != null) {
                    shuoShuos.addAll(s);
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // The progress title follows the same mode choice as init, but topic mode is tested first
        // here, through topicName.
        if (topicName == null) {
            if (type != null) {
                if (type.equals("class")) {
                    showMiddleProgressBar(getString(R.string.class_circle));
                } else if (type.equals("user")) {
                    if (userName != null)
                        showMiddleProgressBar(userName);
                }
            }
        } else {
            showMiddleProgressBar(topicName);
        }
        // Topic feeds hide load-more; the other modes offer paging.
        if (topicName != null) {
            listView.hideLoadMore();
        } else {
            listView.showLoadMore();
        }
        listView.startRefresh();
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        listView.clearFocus();
        listView.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When hosted inside MainActivity as a child activity, key handling (such as back) is
        // delegated to the parent.
        if (getParent() instanceof MainActivity) {

            return getParent().onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void saveShuoShuos() {
        if (shuoShuos.size() > 0) {
            cacheShuoShuos(shuoShuos);
        }
    }

    /**
     * A null result marks the load as empty and shows the placeholder. Otherwise the list is
     * handed to ClassCircleUpdateTask, run through executeOtherThread with an argument of 10.
     */
    void showLoadResult(Object object, boolean isOnrefresh) {
        listView.stopRefresh();
        emptyView.setVisibility(View.GONE);
        @SuppressWarnings("unchecked")
        List<ShuoShuo> list = (List<ShuoShuo>) object;
        hideMiddleProgressBar();
        if (object != null) {
            executeOtherThread(new ClassCircleUpdateTask(this, list, isOnrefresh), 10);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the result on the UI thread because it can be called from the worker that
     * ClassCircleUpdateTask runs on.
     */
    void updateList(List<ShuoShuo> list, boolean isOnrefresh) {
        runOnUiThread(new ClassCircleAppendTask(this, isOnrefresh, list));

    }

    void loadTopicList(int mTid, String mTname, long sysTime, Activity context, ViewGroup container,
                               boolean isOnRefresh) {
        PublishManager.getInstance().loadTopics(mTid, mTname, sysTime, context, container,
                new ClassCircleReloadTask(this, mTid, mTname, sysTime, context, container, isOnRefresh), new ClassCircleTopicLoadCallback(this, isOnRefresh));
    }

    private void loadClassList(String tag, int id, long sysTime, Activity context, ViewGroup container,
                               boolean isOnRefresh) {
        FriendCircleApi.getShuoShuoList(tag, id, sysTime, context, null, new ClassCircleRefreshTask(this, isOnRefresh), new ClassCircleLoadCallback(this, isOnRefresh));
    }

    /**
     * The stripped topic name is written back, so "#abc#" becomes "abc" for this and every later
     * load.
     */
    void loadShuoShuo(boolean isOnRefresh) {
        if (topicName != null) {
            Logger.debug("testhot", "热门话题");
            Logger.debug("mTname", topicName);
            topicName = topicName.replaceAll("#", "");
            loadTopicList(topicId, topicName, lastLoadTime, this, container, isOnRefresh);
        } else {
            loadClassList(type, id, lastLoadTime, this, null, isOnRefresh);
        }
        // The container is passed only on the first load after creation; once cleared, every later
        // refresh or load-more passes null.
        if (container != null) {
            container = null;
        }
    }

    @Override
    protected void onDestroy() {
        Logger.debug("ee", "-----------------> onDestroy");
        saveShuoShuos();
        super.onDestroy();
    }

    void removeSentItems(List<ShuoShuo> listShuo) {
        int size = listShuo.size();
        if (listShuo == null || size == 0) {
            return;
        }
        // Removes through the iterator so the list can shrink during the walk; entries with send
        // state 0 (already sent) are dropped in place.
        for (Iterator<ShuoShuo> itr = listShuo.iterator(); itr.hasNext(); ) {
            ShuoShuo shuoShuo = itr.next();
            if (shuoShuo.getSendState() == 0) {
                itr.remove();
            }
        }
    }

    @Override
    public void onRefresh() {
        Logger.debug("ee", "onRefresh");
        listView.hideLoadMore();
        // A refresh restarts from the time getRefreshTime returns, which is 0; load-more below
        // reuses whatever lastLoadTime currently holds.
        lastLoadTime = getRefreshTime();
        loadShuoShuo(true);
    }

    @Override
    public void onLoadMore() {
        Logger.debug("ee", "onRefresh");
        loadShuoShuo(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 1 returns either one new post, which is marked type 1 and sent, or a list
            // that is only prepended for display without being sent.
            if (requestCode == 1) {
                ShuoShuo s = (ShuoShuo) data.getSerializableExtra("INTENT_FLAG_OBJ");
                if (s != null) {
                    s.setType(1);
                    addShuoShuo(s);
                    emptyView.setVisibility(View.GONE);
                } else {
                    List<ShuoShuo> list = (List<ShuoShuo>) data.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
                    shuoShuos.addAll(0, list);
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 3) {
                // Request 3 syncs the mCount of the matching post already in the list.
                ShuoShuo s = (ShuoShuo) data.getSerializableExtra("INTENT_FLAG_OBJ");
                if (s != null) {
                    updateCount(s, 1);
                }
            } else if (requestCode == 2) {
                // Request 2 adds and sends the post without changing its type, so sendShuoShuo
                // uses the type it already carries.
                ShuoShuo s = (ShuoShuo) data.getSerializableExtra("new_shuoshuo");
                addShuoShuo(s);
            } else {
                Logger.debug("", "");
            }
        }
    }

    /**
     * 同步列表中对应说说的计数: mode 1 复制 mCount, mode 2 计数加一
     */
    private void updateCount(ShuoShuo s, int mode) {
        // The lookup uses ShuoShuo equality; a post not in the list is ignored. Example for mode
        // 2: a matching entry with count 4 becomes 5.
        if (s != null) {
            int indexOf = shuoShuos.indexOf(s);
            if (indexOf < 0) {
                return;
            }
            ShuoShuo old = shuoShuos.get(indexOf);
            if (mode == 1) {
                old.setmCount(s.getmCount());
            } else if (mode == 2) {
                old.setCount(old.getCount() + 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only class mode is saved. It writes the whole list and, under the same key plus "Time", the
     * first post's censortime.
     */
    void cacheShuoShuos(List<ShuoShuo> shuoList) {
        if (type != null && type.equals("class") && shuoList != null) {
            try {
                if (shuoList.size() > 0) {
                    Iterator<ShuoShuo> itr = shuoList.iterator();
                    // 手动转换当前缓存中的状态
                    while (itr.hasNext()) {
                        ShuoShuo s = itr.next();
                        // A post still marked as sending (1) cannot finish once saved, so it is
                        // stored as failed (2). Note that this changes the live objects too, not
                        // just the saved copies.
                        if (s.getSendState() == 1) {
                            s.setSendState(2);
                        }
                    }
                    StorageUtils.saveObject("SHUO_SHUO_KEY" + getUserInfo().getUserId(), (Serializable) shuoShuos);
                    long censortime = shuoShuos.get(0).getCensortime();
                    StorageUtils.saveObject("SHUO_SHUO_KEY" + getUserInfo().getUserId() + "Time", censortime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Newest first: the post goes to index 0 and the list scrolls to position 1, then sending
     * starts right away.
     */
    public void addShuoShuo(ShuoShuo shuoShuo) {
        pendingShuoShuos.offer(shuoShuo);
        shuoShuos.add(0, shuoShuo);
        adapter.notifyDataSetChanged();
        if (shuoShuos.size() > 0)
            listView.setSelection(1);
        sendNext();
    }

    /**
     * Takes one post from the pending queue per call. addShuoShuo and onSendSuccess both call
     * this, so each added post starts its own send.
     */
    public void sendNext() {
        ShuoShuo shuoShuo = pendingShuoShuos.poll();
        if (shuoShuo != null) {
            sendShuoShuo(shuoShuo);
            sentShuoShuos.offer(shuoShuo);
        }
    }

    /**
     * 发送成功, 处理状态, 获取信息
     */
    void onSendSuccess(ShuoShuo original, ShuoShuo returnedResult) {
        sentShuoShuos.remove(original);
        pendingShuoShuos.remove(original);
        Logger.debug("result", "---------->> onSendSuccess");
        if (original != null) {
            original.setSendState(0);
            if (returnedResult != null) {
                original.setId(returnedResult.getId());
                original.setCreateDate(returnedResult.getCreateDate());
                original.setSchoolName(returnedResult.getSchoolName());
                original.setAvatar(returnedResult.getAvatar());
                adapter.notifyDataSetChanged();
            }
            sendNext();
        }

        // A returned origint that matches a listed post overwrites that post's count, with
        // negative values clamped to 0; for example, -1 becomes 0.
        ShuoShuo s = returnedResult != null ? returnedResult.getOrigint() : null;
        if (s != null) {
            int count = s.getCount();
            int indexOf = shuoShuos.indexOf(s);
            if (indexOf != -1) {
                shuoShuos.get(indexOf).setCount(count < 0 ? 0 : count);
            }
        }
    }

    void onSendFail(ShuoShuo original) {
        try {
            if (original != null) {
                // Marks the post as failed (2). In sendMode 2 the matching entry's count is also
                // reduced by one. Any exception here is printed rather than thrown.
                original.setSendState(2);
                if (sendMode == 2) {
                    int indexOf = shuoShuos.indexOf(original);
                    if (indexOf < 0) {
                        return;
                    }
                    ShuoShuo mOld = shuoShuos.get(indexOf);
                    mOld.setCount(mOld.getCount() - 1);
                }
                adapter.notifyDataSetChanged();
            }
            Logger.debug("result", "---------->> onSendFail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendShuoShuo(ShuoShuo shuoShuo) {
        int contentType = shuoShuo.getContentType();
        // The post is marked as sending before any request starts. A content type other than 1, 2
        // or 4, or a text post whose type is neither 1 nor 2, is marked but no request is made.
        shuoShuo.setSendState(1);
        if (contentType == 1) { // 1,纯文字，
            if (shuoShuo.getType() == 1) {
                FriendCircleApi.addShuoShuo(shuoShuo.getTxt(), new ClassCircleSendCallback(this, shuoShuo));
            } else if (shuoShuo.getType() == 2) {
                // Type 2 text posts are sent with the origin id, converted to a string, in place
                // of a picture argument.
                FriendCircleApi.addShuoShuoWithPicture(shuoShuo.getTxt(), "" + shuoShuo.getOrigintid(),
                        new ClassCircleUpdateCallback(this, shuoShuo));
            }
        } else if (contentType == 4) {
            sendAudio(shuoShuo);
        } else if (contentType == 2) {
            String[] pictures = shuoShuo.getPictures();
            // Pictures are uploaded with mode argument 1, and audio in sendAudio with 3. The
            // callback then carries on the publish for this post.
            PublishManager.getInstance().uploadFiles(pictures, getUserInfo().getUserId(), 1,
                    new ClassCircleImageUploadCallback(this, shuoShuo), this);
        }

    }

    private void sendAudio(ShuoShuo shuoShuo) {
        PublishManager.getInstance().uploadFiles(new String[]{shuoShuo.getAudio()}, getUserInfo().getUserId(),
                3, new ClassCircleVoiceCallback(this, shuoShuo), this);
    }

    /**
     * Publishes the post's text with an already uploaded photo URL, reporting back through
     * ClassCirclePublishCallback.
     */
    public void sendComment(String photoUrl, ShuoShuo shuoShuo) {
        FriendCircleApi.addShuoShuoWithPicture(shuoShuo.getTxt(), photoUrl,
                new ClassCirclePublishCallback(this, shuoShuo));

    }

    private long getRefreshTime() {
        return 0;
    }

    @Override
    protected void setGoBackListener(OnBackListener goBackListener) {
        saveShuoShuos();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter is released on stop, and its audio was already stopped in onPause.
        adapter.release();
    }

    /**
     * In class mode, resets the last speaker uid and, when the feed is not empty, stores the
     * creation date of the first post in the given list.
     */
    private void syncFriendCircle(List<ShuoShuo> Shuos) {
        if (type != null && type.equals("class")) {
            FriendCircleMsgManager.getInstance().resetLastSpeakerUid();
            if (shuoShuos.size() > 0) {
                FriendCircleMsgManager.getInstance().saveClassId(this, Shuos.get(0).getCreateDate());
            }
        }
    }
}
