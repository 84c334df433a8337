/*
 * Shows a timed loading screen that counts a percentage label from 0 to 100 and then opens
 * ReceiveDataActivity. initView posts message 106 to the base class handler. Each time
 * handleMessage gets 106 it adds one to progress, updates the label and posts 106 again after 15
 * ms, so the count takes about 1.5 seconds. At 100 it stops reposting and launches the next screen
 * 800 ms later.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class LoadingActivity extends BaseActivity<LoadingPresenter> implements LoadingConstract.View {

    @BindView(R.id.mCl1)
    public TextView mCl1;
    @BindView(R.id.mPercentage)
    public TextView mPercentage;
    @BindView(R.id.mRight)
    public ImageView mRight;
    @BindView(R.id.mBottom)
    public ShadowRelativeLayout mBottom;

    /**
     * Read and changed only by handleMessage; it runs from 0 up to 100 and never goes back.
     */
    public int progress = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
    }

    @Override
    public void initView() {
        // Starts the self-reposting tick loop; nothing else in this class sends message 106.
        mHandler.sendEmptyMessage(106);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 106) {
            if (progress < 100) {
                ++progress;
                // Shows the bottom panel for the last five steps (96 through 100), which run about
                // 75 ms before the count ends.
                if (progress > 95) {
                    mBottom.setVisibility(View.VISIBLE);
                }
                mPercentage.setText(progress + "%");
                // The next tick exists only because this line posts it; the else branch posts
                // none, so the loop ends once progress reaches 100.
                mHandler.sendEmptyMessageDelayed(106, 15);
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchActivity(ReceiveDataActivity.class);
                    }
                }, 800);

            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public LoadingPresenter createPresenter() {
        return new LoadingPresenter(LoadingActivity.this);
    }
}
