/*
 * Arithmetic practice screen that pages through questions in a ViewPager, with one
 * ArithmeticHomeworkView per question. loadData builds three sample questions, showQuestions
 * copies them into arithmeticInfos, and buildPages creates the pages, refreshes the adapter and
 * starts a background thread. That thread posts a tick to tickHandler every second until onDestroy
 * sets isStopped. Reaching the last page turns the right title button into a confirm button.
 * submitAnswers copies each page's answer into the matching info, hides the keyboard, finishes and
 * opens the answer screen.
 */
package com.caldario.homework.modules.dowork.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.adapter.ImagePagerAdapter;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.modules.dowork.arithmetic.ArithmeticHomeworkView;
import com.caldario.zuoyelib.modules.dowork.bean.DoArithmeticInfo;
import com.caldario.zuoyelib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DoArithmeticHomeWorkActivity extends BaseActivity
        implements
            ViewPager.OnPageChangeListener,
            Runnable {
    private ViewPager viewPager;

    private ImagePagerAdapter pagerAdapter;

    private List<View> pageViews;

    private List<DoArithmeticInfo> arithmeticInfos;

    /**
     * Built in the same order as arithmeticInfos; submitAnswers pairs the two lists by index.
     */
    List<ArithmeticHomeworkView> pageItems;

    /** 当前页编号。 */
    int currentPage;

    private Thread timerThread;

    long refreshInterval = 60 * 1000;
    /** 计时线程停止标志。 */
    volatile boolean isStopped = false;

    @Override
    protected int setView() {
        return R.layout.activity_do_arithmetic_homework_layout;
    }

    @Override
    protected void findViews() {
        viewPager = (ViewPager) findViewById(R.id.arithmentic_vpager);

    }

    @Override
    protected void initEvent() {
        viewPager.setOnPageChangeListener(this);

        setRightBtnListener(new ArithmeticClickListener(this));
    }

    @Override
    protected void init() {
        arithmeticInfos = new ArrayList<DoArithmeticInfo>();
        pageViews = new ArrayList<View>();
        pagerAdapter = new ImagePagerAdapter(pageViews);
        pageItems = new ArrayList<ArithmeticHomeworkView>();

        viewPager.setAdapter(pagerAdapter);
        // Created here but started only in buildPages, once the pages exist.
        timerThread = new Thread(this);

        setTitleText("50以内的加减法");
    }

    @Override
    protected void loadData() {
        loadSampleData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int postion, float positionOffset,
            int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Only arriving on the last page changes the button; moving back from it does not change
        // it back.
        if ((currentPage + 1) == pageItems.size()) {
            setRightBtnText("确定", R.color.blue_color);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // Thread methods

    @Override
    public void run() {
        // Each pass sends a tick through tickHandler instead of doing the work on this thread. An
        // interrupt is only printed, and the loop keeps running until the volatile flag is set.
        while (!isStopped) {
            tickHandler.sendEmptyMessage(0);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler tickHandler = new ArithmeticTimerHandler(this);

    /** 提交答案，返回结果页。 */
    final void submitAnswers() {
        // Indexes pageItems with the same i as arithmeticInfos, so both lists must be at least
        // this long.
        int count = arithmeticInfos.size();

        for (int i = 0; i < count; i++) {
            arithmeticInfos.get(i).setAnswer(pageItems.get(i).getAnswer());
        }
        hideSoftInput(getRightBtn());

        // Finishing before starting the answer screen means pressing back there does not return
        // here.
        finish();
        WorkNavigator.startArithmeticHomeWorkAnswer(0, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStopped = true;
    }

    // //////////////////////////////////////////////////////////////////////////

    /** 显示计算题内容。 */
    private void showQuestions(List<DoArithmeticInfo> arithmetics) {
        // Replaces the current questions rather than appending to them.
        arithmeticInfos.clear();
        arithmeticInfos.addAll(arithmetics);
        buildPages(pageViews, arithmeticInfos);
    }

    /** 构造分页。 */
    private void buildPages(List<View> pageViewList, List<DoArithmeticInfo> list) {
        pageViewList.clear();

        ArithmeticHomeworkView view;
        DoArithmeticInfo info;
        int count = list.size();

        // Question numbers run from 1 to count, so the second of three pages is shown as 2 of 3.
        for (int i = 0; i < count; i++) {
            info = list.get(i);
            view = new ArithmeticHomeworkView(this, info);
            view.setQuestionCount(i + 1, count);

            pageItems.add(view);
            pageViewList.add(view.getView());
        }
        pagerAdapter.notifyDataSetChanged();
        timerThread.start();
    }

    private void loadSampleData() {
        List<DoArithmeticInfo> list = new ArrayList<DoArithmeticInfo>();
        DoArithmeticInfo info;

        // Produces three fixed questions: 3 + 6, 4 - 7 and 5 + 8.
        for (int i = 0; i < 3; i++) {
            info = new DoArithmeticInfo();
            info.setNum1(i + 3);
            info.setNum2(i + 6);
            info.setSymbol(i % 2 == 0 ? "+" : "-");
            list.add(info);
        }

        showQuestions(list);

    }

}
