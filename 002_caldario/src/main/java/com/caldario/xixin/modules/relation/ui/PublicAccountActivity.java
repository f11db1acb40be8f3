/*
 * Lists the user's public accounts in three tabs: subscribed, service and recommended. Each tab is
 * a list view over its own list and adapter, and an indicator image slides under the chosen tab.
 * init builds the lists and adapters and registers on EventBus. loadData fills the subscribed tab,
 * and the other tabs load the first time they are shown while still empty. The subscribed and
 * service tabs load through loadList, which sends mAccountType, so that field must be set before
 * the request. Tapping a subscribed or service row either returns the account to the caller or
 * opens a chat, depending on the launch jump type, while recommended rows open the account's
 * detail screen.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.relation.adapter.PublicAccountAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号
 */
@SuppressWarnings("deprecation")
public class PublicAccountActivity extends BaseActivity implements RefreshListener {

    //ui

    private ImageView selectedIv,//选择指示器
            hideRecIv;//隐藏推荐

    private TextView subTv,//已关注
            serTv,//服务号
            recTv;//推荐

    ListView subLv;//已关注
    ListView serLv;//服务号

    PullRefreshListView recLv;//推荐

    //basic

    public static final String TAG = PublicAccountActivity.class
            .getSimpleName();

    /**
     * Tab titles are drawn at 16sp when selected and 15sp otherwise; initAnim applies both sizes
     * on each switch.
     */
    private final int textSize16 = 16;
    private final int textSize15 = 15;

    /**
     * Paging for the recommended search is always page 1 with 50 rows, and onLoadMore does
     * nothing, so at most one page is shown.
     */
    private final int mDefaultPage = 1;
    private final int mDefaultPageSize = 50;

    private final int animDuration = 200;

    /**
     * Indicator offsets are in multiples of its own width: 0 for the subscribed tab, 1
     * (fromXValue) for service, 2 (fromXValue2) for recommended. Moving from subscribed to
     * recommended, for instance, slides from 0 to 2 widths.
     */
    private final float fromXValue = 1f;
    private final float fromXValue2 = 2f;

    //已关注
    private final int selSub = 0;
    //服务号
    private final int selSer = 1;
    //推荐
    private final int selRec = 2;

    //动画

    private TranslateAnimation moveLeftAnim;
    /**
     * Rebuilt by the initLeft and initRight methods on every tab switch; each toSelect method
     * starts whichever animation initAnim has just set for the chosen move.
     */
    private TranslateAnimation moveRightAnim;

    //data

    List<PublicAccountInfo> recList;//推荐数据
    List<PublicAccountInfo> serList;//服务号数据
    List<PublicAccountInfo> subList;//已关注数据

    private PublicAccountAdapter subAdapter;//已关注
    private PublicAccountAdapter serAdapter;//服务号
    PublicAccountAdapter recAdapter;//推荐

    /**
     * Read once from INTENT_FLAG_JUMP_TYPE in init, and -1 if absent; 1003 and 1005 make row taps
     * return a result instead of opening a chat.
     */
    private int mJumpType;
    /**
     * Index of the shown tab, one of selSub, selSer or selRec; its default 0 equals selSub, which
     * matches loadData starting on the subscribed tab.
     */
    private int select;

    private String title;
    /**
     * 1 for the service list, 2 for the subscribed list. It is set by loadSerData, loadSubData and
     * a tap on either list. performItemClick and jumpToPublicAccountChat read it to pick the
     * result type and the kind of chat.
     */
    private int mAccountType;

    @Override
    protected int setView() {
        return R.layout.activity_public;
    }

    @Override
    protected void findViews() {
        subLv = (ListView) findViewById(R.id.public_sub_lv);
        serLv = (ListView) findViewById(R.id.public_ser_lv);
        recLv = (PullRefreshListView) findViewById(R.id.public_rec_lv);
        selectedIv = (ImageView) findViewById(R.id.public_title_sub_iv);
        hideRecIv = (ImageView) findViewById(R.id.public_title_rec_iv);
        subTv = (TextView) findViewById(R.id.public_title_sub_tv);
        serTv = (TextView) findViewById(R.id.public_title_ser_tv);
        recTv = (TextView) findViewById(R.id.public_title_rec_tv);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(new RepeatSafeClickListener() {
            @Override
            public void avertRepeatOnClick(View v) {
                jumpToAddServiceNo();
            }
        });
        subTv.setOnClickListener(onClickListener);
        serTv.setOnClickListener(onClickListener);
        recTv.setOnClickListener(onClickListener);
        subLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Header rows are subtracted so the position indexes subList. mAccountType is set
                // to 2 before performItemClick, which reads it.
                PublicAccountInfo accountInfo = subList.get(position
                        - subLv.getHeaderViewsCount());
                mAccountType = 2;
                performItemClick(accountInfo);
            }
        });

        serLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                PublicAccountInfo accountInfo = serList.get(position
                        - serLv.getHeaderViewsCount());
                // Marks the tap as coming from the service list, so performItemClick returns type
                // 106 or opens an official-account chat.
                mAccountType = 1;
                performItemClick(accountInfo);
            }
        });

        recLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // A negative value means a header row of the pull-refresh list was tapped, and the
                // tap is ignored.
                int pos = position - recLv.getHeaderViewsCount();
                if (pos >= 0) {
                    PublicAccountInfo accountInfo = recList.get(pos);
                    RelationNavigator.startPublicAccountInfo(
                            PublicAccountActivity.this,
                            R.string.address_book_publicNo, accountInfo);
                }
            }
        });
    }

    /**
     * Shared by the three tab titles, with the view id picking the tab. As a
     * RepeatSafeClickListener it does its work in avertRepeatOnClick rather than onClick.
     */
    private RepeatSafeClickListener onClickListener = new RepeatSafeClickListener() {

        @Override
        public void avertRepeatOnClick(View view) {

            int id = view.getId();
            if (id == R.id.public_title_sub_tv) {
                toSelectSub();
            } else if (id == R.id.public_title_ser_tv) {
                toSelectSer();
            } else if (id == R.id.public_title_rec_tv) {
                toSelectRec();
            }
        }
    };

    final void performItemClick(PublicAccountInfo accountInfo) {
        // Jump types 1003 and 1005 make this screen a picker. The chosen account and a type (106
        // for service, 102 for subscribed) go on the launching intent, which is returned with
        // RESULT_OK before the screen closes. Any other jump type opens a chat instead.
        if (mJumpType == 1003 || mJumpType == 1005) {
            Intent oldIntent = getIntent();
            oldIntent.putExtra("INTENT_FLAG_OBJ", accountInfo);
            if (mAccountType == 1) {
                oldIntent.putExtra("INTENT_FLAG_TYPE", 106);
            } else if (mAccountType == 2) {
                oldIntent.putExtra("INTENT_FLAG_TYPE", 102);
            }
            setResult(RESULT_OK, oldIntent);
            finish();
        } else {
            jumpToPublicAccountChat(accountInfo);
        }
    }

    @Override
    protected void init() {
        title = getString(R.string.address_book_publicNo);
        setTitleText(title);
        // With jump type 1003 the add button background is not set, and the recommended tab title
        // and its image are hidden, so only the subscribed and service tabs can be reached.
        mJumpType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
        if (mJumpType != 1003) {
            setRightBtnBG(R.drawable.add_btn_selector);
        } else {
            hideRecIv.setVisibility(View.GONE);
            recTv.setVisibility(View.GONE);
        }
        // Each list is created before its adapter and stays the same object for the activity's
        // life; later loads and events change it in place and then notify the adapter built over
        // it.
        subList = new ArrayList<PublicAccountInfo>();
        serList = new ArrayList<PublicAccountInfo>();
        recList = new ArrayList<PublicAccountInfo>();
        subAdapter = new PublicAccountAdapter(this, subList);
        serAdapter = new PublicAccountAdapter(this, serList);
        recAdapter = new PublicAccountAdapter(this, recList);
        subLv.setAdapter(subAdapter);
        serLv.setAdapter(serAdapter);
        recLv.setAdapter(recAdapter);
        recLv.setRefreshListener(this);
        // Registration is paired with unregister in onDestroy; between the two calls the
        // onEventMainThread methods receive add and delete events.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void loadData() {
        // Loads the subscribed tab first. select already equals selSub, so the title is marked
        // selected here rather than through toSelectSub, which would return early.
        loadSubData();
        subTv.setSelected(true);
    }

    public void recycleResource() {

    }

    public void onEventMainThread(
            RelationEventFactory.AddPublicAccountEvent event) {
        // An account of type 2 goes to the subscribed list, and every other type goes to the
        // service list.
        PublicAccountInfo accountInfo = (PublicAccountInfo) event.getData();
        int type = accountInfo.getType();
        Logger.debug(TAG, "AddPublicAccountEvent publicId = "
                + accountInfo.getPublicId() + ", type = " + type);
        if (type == 2) {
            subList.add(accountInfo);
            subAdapter.notifyDataSetChanged();
        } else {
            serList.add(accountInfo);
            serAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(
            RelationEventFactory.DeletePublicAccountEvent event) {
        PublicAccountInfo accountInfo = (PublicAccountInfo) event.getData();
        int type = accountInfo.getType();
        Logger.debug(TAG, "DeletePublicAccountEvent publicId = "
                + accountInfo.getPublicId() + ", type = " + type);
        // remove relies on PublicAccountInfo equality. When nothing matches, b is false and the
        // list is unchanged, but the adapter is still notified.
        boolean b;
        if (type == 2) {
            b = subList.remove(accountInfo);
            Logger.debug(TAG, "b = " + b);
            subAdapter.notifyDataSetChanged();
        } else {
            b = serList.remove(accountInfo);
            Logger.debug(TAG, "b = " + b);
            serAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further event delivery to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Prepares the indicator move from one tab index to another and resizes the two titles
     * involved: the target gets 16sp and the previous tab 15sp. Rightward moves set moveRightAnim
     * and leftward moves set moveLeftAnim. The outer else covers from == selRec, and each inner
     * else covers the remaining target. Example: going from selSer to selRec calls
     * initRightAnimFromSerToRec, enlarges recTv and shrinks serTv.
     */
    private void initAnim(int from, int to) {
        if (from == selSub) {
            if (to == selSer) {
                initRightAnimFromSubToSer();
                serTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
            } else {
                initRightAnimFromSubToRec();
                recTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
            }
            subTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize15);
        } else if (from == selSer) {
            if (to == selSub) {
                initLeftAnimFromSerToSub();
                subTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
            } else {
                initRightAnimFromSerToRec();
                recTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
            }
            serTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize15);
        } else {
            if (to == selSub) {
                initLeftAnimFromRecToSub();
                subTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
            } else {
                initLeftAnimFromRecToSer();
                serTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
            }
            recTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize15);
        }
    }

    /**
     * Slides the indicator from 2 widths (recommended) back to 1 width (service). setFillAfter
     * keeps it at the end position after the 200 ms run. Each new animation states its start
     * explicitly, so the offsets are absolute.
     */
    private void initLeftAnimFromRecToSer() {
        moveLeftAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                fromXValue2, Animation.RELATIVE_TO_SELF, fromXValue,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F);

        moveLeftAnim.setDuration(animDuration);
        moveLeftAnim.setFillAfter(true);
    }

    /**
     * Recommended to subscribed: from 2 widths to 0.
     */
    private void initLeftAnimFromRecToSub() {
        moveLeftAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                fromXValue2, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F);

        moveLeftAnim.setDuration(animDuration);
        moveLeftAnim.setFillAfter(true);
    }

    /**
     * Service to recommended: from 1 width to 2.
     */
    private void initRightAnimFromSerToRec() {
        moveRightAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                fromXValue, Animation.RELATIVE_TO_SELF, fromXValue2,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F);

        moveRightAnim.setDuration(animDuration);
        moveRightAnim.setFillAfter(true);
    }

    /**
     * Service to subscribed: from 1 width to 0.
     */
    private void initLeftAnimFromSerToSub() {
        moveLeftAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                fromXValue, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F);

        moveLeftAnim.setDuration(animDuration);
        moveLeftAnim.setFillAfter(true);
    }

    /**
     * Subscribed to recommended: from 0 to 2 widths.
     */
    private void initRightAnimFromSubToRec() {
        moveRightAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, fromXValue2,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F);

        moveRightAnim.setDuration(animDuration);
        moveRightAnim.setFillAfter(true);
    }

    /**
     * Subscribed to service: from 0 to 1 width.
     */
    private void initRightAnimFromSubToSer() {
        moveRightAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, fromXValue,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F);

        moveRightAnim.setDuration(animDuration);
        moveRightAnim.setFillAfter(true);
    }

    /**
     * Shows only the subscribed list and slides the indicator left. The previous tab is either
     * service or recommended, and initAnim sets moveLeftAnim for both. The list is fetched only
     * while empty, so a list that comes back empty is requested again on each switch back.
     */
    final void toSelectSub() {
        if (select != selSub) {
            subLv.setVisibility(View.VISIBLE);
            serLv.setVisibility(View.GONE);
            recLv.setVisibility(View.GONE);
            initAnim(select, selSub);
            selectedIv.startAnimation(moveLeftAnim);
            subTv.setSelected(true);
            serTv.setSelected(false);
            recTv.setSelected(false);
            select = selSub;
            if (subList != null && subList.isEmpty()) {
                loadSubData();
            }
        }
    }

    final void toSelectSer() {
        if (select != selSer) {
            subLv.setVisibility(View.GONE);
            serLv.setVisibility(View.VISIBLE);
            recLv.setVisibility(View.GONE);
            initAnim(select, selSer);
            // From subscribed the indicator moves right; from recommended, initAnim has set
            // moveLeftAnim, so that one runs.
            if (select == selSub) {
                selectedIv.startAnimation(moveRightAnim);
            } else {
                selectedIv.startAnimation(moveLeftAnim);
            }
            subTv.setSelected(false);
            serTv.setSelected(true);
            recTv.setSelected(false);
            select = selSer;
            if (serList != null && serList.isEmpty()) {
                loadSerData();
            }
        }
    }

    final void toSelectRec() {
        if (select != selRec) {
            subLv.setVisibility(View.GONE);
            serLv.setVisibility(View.GONE);
            recLv.setVisibility(View.VISIBLE);
            initAnim(select, selRec);
            // The previous tab is subscribed or service, and both cases set moveRightAnim.
            selectedIv.startAnimation(moveRightAnim);
            subTv.setSelected(false);
            serTv.setSelected(false);
            recTv.setSelected(true);
            select = selRec;
            if (recList != null && recList.isEmpty()) {
                loadRecData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the recommended list; its success and failure paths both call
        // stopRefresh.
        loadRecData();
    }

    @Override
    public void onLoadMore() {
    }

    private void loadRecData() {
        showMiddleProgressBar(title);
        // Searches recommended accounts for the first page only and replaces recList's contents on
        // success.
        RelationDao.getInstance().searchPublicAccounts(this, "",
                0, mDefaultPage, mDefaultPageSize, null, new ResultCallback() {
                    @Override
                    public void success(Object obj) {
                        recLv.stopRefresh();
                        hideMiddleProgressBar();
                        List<PublicAccountInfo> data = (List<PublicAccountInfo>) obj;
                        recList.clear();
                        recList.addAll(data);
                        recAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(int errorCode, final Object obj) {
                        recLv.stopRefresh();
                        hideMiddleProgressBar();
                        // Error 4601 has its own message. Any other code casts obj to a String and
                        // shows it, falling back to a general search failure text when it is
                        // empty.
                        if (errorCode == 4601) {
                            showToastError(R.string.public_num_not_exist);
                        } else {
                            String text = (String) obj;
                            if (text.isEmpty()) {
                                text = getString(R.string.search_public_num_failed);
                            }
                            showToastError(text);
                        }
                    }
                });
    }

    private void loadSerData() {
        // mAccountType must be set before loadList, which sends it with requestGroupsOfType. It
        // also stays at this value for later taps.
        mAccountType = 1;
        loadList(serLv, serList, serAdapter);
    }

    private void loadSubData() {
        mAccountType = 2;
        loadList(subLv, subList, subAdapter);
    }

    /**
     * Shared by the subscribed and service tabs: the list and adapter passed in receive the
     * result, while the request type comes from mAccountType. Only success is overridden here; it
     * hides the progress bar and replaces the list contents.
     */
    private void loadList(final ListView lv,
            final List<PublicAccountInfo> list,
            final PublicAccountAdapter adapter) {
        showMiddleProgressBar(title);
        RelationDao.getInstance().requestGroupsOfType(mAccountType,
                new ResultCallback() {
                    @Override
                    public void success(Object obj) {
                        hideMiddleProgressBar();
                        List<PublicAccountInfo> data = (List<PublicAccountInfo>) obj;
                        if (list != null) {
                            list.clear();
                            list.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void jumpToPublicAccountChat(PublicAccountInfo accountInfo) {
        // Service accounts (mAccountType 1) open an official-account chat and subscribed ones (2)
        // open a public-account chat; any other value opens nothing.
        if (mAccountType == 1) {
            ChatNavigator.jumpToChatWithOfficialAccount(this,
                    R.string.address_book_publicNo, accountInfo, 2);
        } else if (mAccountType == 2) {
            ChatNavigator.jumpToChatWithPublicAccount(this,
                    R.string.address_book_publicNo, accountInfo, 2);
        }
    }

    /**
     * Bound to the title bar's right button in initEvent; in jump type 1003 that button gets no
     * add background.
     */
    final void jumpToAddServiceNo() {
        RelationNavigator.startAddPublicAccount(this,
                R.string.address_book_publicNo);
    }
}
