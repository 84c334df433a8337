/*
 * Shows the welfare plan screen: it loads plan data through ReceiveDataPresenter, fills the course
 * list, avatar row, score, user count and goal, and runs a countdown of hours, minutes and
 * seconds. The claim button asks the presenter to receive the welfare. Closing is gated by
 * canExit. The first finish call asks the presenter to call the exit endpoint, stops the
 * countdown, opens the main route if needed and posts a getWindowEvent. Only when the presenter
 * answers through onExitSuccess or onError is canExit set and the activity really closed.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.ActivityStack;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.manage.ImageLoader;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ReceiveDataActivity extends BaseActivity<ReceiveDataPresenter> implements ReceiveDataConstract.View {

    @BindView(R.id.headContainer)
    public DiscussionAvatarView headContainer;
    @BindView(R.id.headAll)
    public LinearLayout headAll;


    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvHeadback)
    public TextView tvHeadback;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.mFinger)
    public ImageView mFinger;
    @BindView(R.id.mScore)
    public TextView mScore;
    @BindView(R.id.mPeople)
    public TextView mPeople;
    @BindView(R.id.mTarget)
    public TextView mTarget;
    @BindView(R.id.mHour)
    public TextView mHour;
    @BindView(R.id.mMin)
    public TextView mMin;
    @BindView(R.id.mSecond)
    public TextView mSecond;
    @BindView(R.id.mCl1)
    public TextView mCl1;

    @BindView(R.id.mCl2)
    public TextView mCl2;
    @BindView(R.id.mCl3)
    public TextView mCl3;
    @BindView(R.id.mCl4)
    public ImageView mCl4;
    @BindView(R.id.mCl5)
    public TextView mCl5;
    @BindView(R.id.mRl1)
    public ShadowRelativeLayout mRl1;
    @BindView(R.id.mCl6)
    public ImageView mCl6;
    @BindView(R.id.mCl7)
    public TextView mCl7;
    @BindView(R.id.mRl2)
    public ShadowRelativeLayout mRl2;
    @BindView(R.id.mRecycleView)
    public RecyclerView mRecycleView;
    @BindView(R.id.mText)
    public TextView mText;
    @BindView(R.id.mScrollView)
    public NestedScrollView mScrollView;
    @BindView(R.id.mGet)
    public FrameLayout mGet;
    @BindView(R.id.rlLine)
    public RelativeLayout rlLine;

    public String hours;
    public String minutes;
    public String seconds;
    /**
     * Created with an empty list in initView; showData swaps in the server's items through
     * setNewData.
     */
    public WelfareClassAdapter adapter;
    /**
     * Time left until the server deadline in milliseconds. showData sets it from getCountDown
     * minus the current clock, and each tick lowers it by 1000. For example, a deadline 90 000 ms
     * ahead gives 90 000, then 89 000 after the first tick.
     */
    public long countdownMillis;
    /**
     * Gate for finish. It starts false, so the first close runs the exit flow instead of closing.
     * Only onExitSuccess and onError set it to true.
     */
    public boolean canExit;

    public ReceiveDataActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_data;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的学唱计划");
        ImageLoader imageLoader = new ImageLoader(getActivity());
        imageLoader.loadImage(mFinger, "http://res.app.example/ielts/20210122/a579ba10685b71f67d4daaf60cd8363e.gif");
        // Goes through the overridden finish, so the back arrow starts the exit flow instead of
        // closing at once.
        ivLeft.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "zhuceDataReceiveExit");
            //回退
            finish();
        });
        // The result comes back through showData on success or onError on failure, and onError
        // closes the screen.
        mPresenter.loadReceiveData();
        // The claim result comes back through onReceiveSuccess or showError.
        mGet.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "zhucelingqu");
            //点击领取福利
            mPresenter.receiveWelfare();
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Gives the RecyclerView an adapter before any data arrives, so the list is empty until
        // showData runs.
        List<ReceiveDataBean.DataBean.DatasBean> mList = new ArrayList<>();
        adapter = new WelfareClassAdapter(mList);
        mRecycleView.setAdapter(adapter);
        mCl2.setBackgroundResource(R.drawable.bg_receive_pink);
        mCl5.setText("专业级水平参考：和母语者畅谈无压力，留学工作全搞定");
        mCl2.setText(SpannableUtil.changeTextColor(Color.parseColor("#fe4e6d"), "计划包括唱功，乐理知识等，95%用户已得到提升", "95%用户"));
        mCl7.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff733f"), "已有9999+用户领取成功", "9999+"));
    }

    @Override
    public void initData() {
    }

    @Override
    public ReceiveDataPresenter createPresenter() {
        return new ReceiveDataPresenter(ReceiveDataActivity.this);
    }

    @Override
    public void onError(String msg) {
        // Handles both a failed data load and a failed exit call. canExit is set first so the
        // finish below closes the screen instead of starting the exit flow again.
        canExit = true;
        finish();
    }

    @Override
    public void showError(String msg) {
        WxShareUtil.openMiniProgram("");
        showToast(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A tick runs only while time remains. Each tick takes one second off and posts the next
        // one. With 2500 ms left, the ticks give 1500, then 500, then -500, and the next message
        // fails this check, so the loop ends.
        if (msg.what == 98&& countdownMillis > 0) {
            countdownMillis -= 1000;
            hours = TimeUtil.longToString(countdownMillis, "HH");
            minutes = TimeUtil.longToString(countdownMillis, "mm");
            seconds = TimeUtil.longToString(countdownMillis, "ss");
            mHour.setText(hours);
            mMin.setText(minutes);
            mSecond.setText(seconds);
            mHandler.sendEmptyMessageDelayed(98, 1000);
        }
    }

    @Override
    public void onExitSuccess(BaseData data) {
        // Setting canExit before calling finish makes this second finish call reach super.finish.
        canExit = true;
        finish();
    }

    @Override
    public void finish() {
        if (canExit) {
            super.finish();
        } else {
            // The exit request answers through onExitSuccess or onError. Each of those sets
            // canExit and calls finish again, and that second call closes the activity.
            mPresenter.fetchExitData();
            // Drops any pending tick so the countdown stops changing while the exit request is
            // pending.
            if (countdownMillis > 0) {
                mHandler.removeMessages(98);
            }
            // Opens the main route only when the stack holds no activity named MainActivity, so
            // repeated exits do not open a second main screen.
            if (!ActivityStack.hasActivityWithSimpleName(getActivity(), "MainActivity")) {
                ARouter.getInstance().build("/main/Main").navigation();
            }
            EventBus.getDefault().post(new getWindowEvent());
        }

    }

    @Override
    public void onReceiveSuccess(BaseData data) {
        WxShareUtil.openMiniProgram("");
    }

    @Override
    public void showData(ReceiveDataBean data) {
        // A null response or null data changes nothing on screen and starts no countdown.
        if (data != null && data.getData() != null) {
            adapter.setNewData(data.getData().getDatas());
            headContainer.setAvatars((ArrayList) data.getData().getIcons());
            mScore.setText(data.getData().getLevel());
            // The user count fills the %s slot. For example, 1200 gives a sentence containing
            // "1200名", which setTextColor below looks for.
            String  text = String.format("累计已有%s名用户成功达到专业级", data.getData().getUserNum());
            SpannableString spannableString = new SpannableString(text);
            // setTextColor also puts the text on mPeople, so no separate setText is needed.
            setTextColor(spannableString, mPeople,Color.parseColor("#000000"), data.getData().getUserNum()+"名", "专业级");
            // getCountDown is taken as an absolute time in epoch milliseconds. A deadline already
            // past gives zero or less, and then no tick is started.
            countdownMillis = data.getData().getCountDown() - System.currentTimeMillis();
            mTarget.setText(data.getData().getGoal());
            if (countdownMillis > 0) {
                mHandler.sendEmptyMessage(98);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Compiles each keyword as a case-insensitive regex and adds a color span to every match in
     * the same SpannableString, so the spans from all keywords add up before the text is set on
     * the view. Because keywords are regex patterns, characters such as "+" or "." in a keyword
     * take their regex meaning.
     */
    private void setTextColor(SpannableString spannableString, TextView textView, int color, String... keywords) {
        for (int i = 0; i < keywords.length; i++) {
            Matcher matcher = Pattern.compile(keywords[i], Pattern.CASE_INSENSITIVE).matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (start > 0 && end > 0) {
                    if (start < end) {
                        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        textView.setText(spannableString);
    }
}
