/*
 * Runs a five-page contract-signing flow in a ViewPager shown at nine tenths of the screen height.
 * A single next button acts on currentStep, which the page-change listener keeps equal to the
 * shown page, and the visiting order is agreement (0), contract choice (4), info input (1),
 * handwritten signature (2), then final confirmation (3). On the last step FinishContractFragment
 * is told to submit pictures, and a ContractsFinishEvent carrying the image path triggers the
 * upload through ContractsPresenter. When the upload succeeds, the temporary images are deleted,
 * RefreshContractsEvent is posted and the screen closes; errors re-enable the next button.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsFinishEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.chooseStep.ChooseContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.finishStep.FinishContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.inputStep.YoungInputInfoFragment;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.OneStepFragment;
import com.client.ytkorean.netschool.ui.Contracts.writeStep.WriteSignFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ContractsActivity extends BaseActivity<ContractsPresenter> implements ContractsContract.View {

    @BindView(R.id.tv_toNext)
    public TextView mNext;
    @BindView(R.id.iv_left)
    public ImageView mLeft;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    //关闭当前Dialog
    @BindView(R.id.iv_close)
    public ImageView mClose;
    //用户协议检查
    @BindView(R.id.tv_permissible)
    public TextView mPermissible;
    //布局容器
    @BindView(R.id.CustomViewPager)
    public CustomViewPager mViewPager;
    //最底部
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    //阴影布局
    @BindView(R.id.rl_all)
    public ShadowRelativeLayout rlAll;

    //Fragment表
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    //是否同意协议
    public boolean agreed = false;
    //签约类型
    public int contractType;
    //当前处于什么步骤
    public int currentStep = 0;
    /**
     * Changed only through setExitAllowed; onKeyDown in this class does not read it.
     */
    public boolean exitAllowed = true;
    /** 跳转来源 */
    public int exitFrom = 0;

    /**
     * The "sg" value becomes contractType and "exit" becomes exitFrom in onPreInit; exit 0 means
     * back also closes NetSchoolMainActivity, and exit 2 posts RefreshContractsEvent(false) on
     * success.
     */
    public static void start(Context context, int sg, int exit) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", sg);
        bundle.putInt("exit", exit);
        Intent intent = new Intent(context, ContractsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contracts;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPreInit() {
        // Defaults apply when the extras are missing: contract type 1 and exit source 0.
        contractType = getIntent().getIntExtra("sg", 1);
        exitFrom = getIntent().getIntExtra("exit", 0);
    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams params = rlAll.getLayoutParams();
        // Multiplication comes before the integer division, so a 1920 px screen gives 1920 * 9 /
        // 10 = 1728 px.
        params.height = DensityUtil.getScreenHeight(getActivity()) * 9 / 10;
        rlAll.setLayoutParams(params);

        //默认设置 同意协议选择框 的 样式
        Drawable drawableChoose = getResources().getDrawable(R.drawable.window_hetong_icon_xz);
        Drawable drawableUnChoose = getResources().getDrawable(R.drawable.window_hetong_icon_wx);
        // setCompoundDrawables draws using the drawable's bounds, so without these calls the icons
        // would have zero size.
        drawableChoose.setBounds(0, 0, drawableChoose.getMinimumWidth(), drawableChoose.getMinimumHeight());
        drawableUnChoose.setBounds(0, 0, drawableUnChoose.getMinimumWidth(), drawableUnChoose.getMinimumHeight());

        // Each tap flips agreed and swaps the icon to match; until the first tap the icon comes
        // from the layout and agreed is false.
        mPermissible.setOnClickListener(v -> {
            if (agreed) {
                mPermissible.setCompoundDrawables(drawableUnChoose, null, null, null);
                agreed = false;
            } else {
                mPermissible.setCompoundDrawables(drawableChoose, null, null, null);
                agreed = true;
            }
        });

        //填充Fragment
        fragments.add(OneStepFragment.newInstance(contractType));
        // List positions are the step numbers the click handlers switch on and cast by: 1 must
        // stay YoungInputInfoFragment, 2 WriteSignFragment, 3 FinishContractFragment.
        fragments.add(YoungInputInfoFragment.newInstance(contractType));
        fragments.add(WriteSignFragment.newInstance(contractType));
        fragments.add(FinishContractFragment.newInstance());
        fragments.add(ChooseContractFragment.newInstance());

        // The cast holds because fragments was created as an ArrayList.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) fragments);
        // Pages within three positions of the current one stay alive, so from step 1 all five
        // pages are kept and the fragments fetched by index keep their views and entered data.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Programmatic setCurrentItem calls also land here, which is how the button
                // handlers learn the new step.
                if (currentStep != position) {
                    currentStep = position;
                }
                // The back arrow appears only on the signature and confirmation pages, the two
                // steps the back handler acts on.
                if (position == 2 || position == 3) {
                    mLeft.setVisibility(View.VISIBLE);
                } else {
                    mLeft.setVisibility(View.GONE);
                }
                // Entering page 1 or 2 restores the label, since page 2's handler changes it to
                // the confirm text.
                if (position == 1 || position == 2) {
                    mNext.setText("下一步");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //下一步
        mNext.setOnClickListener(v -> {
            switch (currentStep) {
                //协议页
                case 0:
                    if (agreed) { //同意
                        mPermissible.setVisibility(View.INVISIBLE);
                        // Agreement leads to the contract-choice page at index 4, not index 1; the
                        // agreement checkbox is hidden once passed.
                        mViewPager.setCurrentItem(4, false);
                    } else {
                        showToast("请先同意条款");
                    }
                    break;
                //填写信息
                case 1:
                    //下一步表示要进行保存信息操作，系统会保存当前Fragment的信息，然后显示下一步
                    YoungInputInfoFragment fragment = (YoungInputInfoFragment) fragments.get(1);
                    //信息提交成功后进入手写签名
                    fragment.setBackListener(() -> {
                        // The listener is set again on every click before submitInfo, so it is in
                        // place when the fragment reports a successful save.
                        mViewPager.setCurrentItem(2);
                        mTitle.setText("手写签名");
                    });
                    fragment.submitInfo();
                    break;

                //手写签名
                case 2:
                    WriteSignFragment writeSignFragment = (WriteSignFragment) fragments.get(2);
                    // If any signature is missing the pager stays on page 2.
                    if (writeSignFragment.checkSignatures()) {//所有签名都完成了
                        mViewPager.setCurrentItem(3);
                    }
                    mNext.setText("确认签订");
                    mTitle.setText("合同签订");
                    break;
                case 3:
                    // Disabling the button blocks repeat uploads while submitting; showError turns
                    // it back on, and on success the activity finishes.
                    mNext.setClickable(false);
                    ((FinishContractFragment) fragments.get(3)).submitPictures();
                    break;
                //选择合同
                case 4:
                    // Leaving the choice page goes to info input without a page animation.
                    mViewPager.setCurrentItem(1, false);
                    mNext.setText("下一步");
                    mTitle.setText("填写信息");
                    break;
                default:
                    break;
            }
        });

        //上一步
        mLeft.setOnClickListener(v -> {
            // Step 1 does nothing, and the arrow is hidden on pages 0, 1 and 4 anyway.
            switch (currentStep) {
                //填写信息
                case 1:
                    break;
                //手写签名
                case 2:
                    mViewPager.setCurrentItem(1);
                    break;
                //合同仔细检查
                case 3:
                    mViewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        });
    }

    public boolean getExitAllowed() {
        return exitAllowed;
    }

    public void setExitAllowed(boolean allow) {
        exitAllowed = allow;
    }

    @Override
    public void showContract(ContractsBean contractsBean) {

    }

    @Override
    public void showVerifyResult(BaseData data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFinishPicturePath(ContractsFinishEvent Event) {
        String tempPath = Event.getFinishPath();
        // A path whose file is missing is ignored silently, and no upload starts.
        File file = new File(tempPath);
        if (file.exists()) {
            // contractType is sent as the "sg" form field of the upload.
            presenter.uploadFinishPicture(file, contractType);
        }
    }

    @Override
    public void showFinishResult(BaseData data) {
        dismissLoadingDialog();
        // These four images under Constants.getSavePath() are the temporary signing artifacts;
        // they are removed only after the server accepts the upload.
        String cpPath = Constants.getSavePath() + "ContractFinish.png";
        FileUtils.deleteFile(cpPath);
        String osPath = Constants.getSavePath() + "OriginalContract.png";
        FileUtils.deleteFile(osPath);

        //删除签名
        String asPath = Constants.getSavePath() + "BottomSign.png";
        FileUtils.deleteFile(asPath);

        String atPath = Constants.getSavePath() + "TopInfo.png";
        FileUtils.deleteFile(atPath);
        // The flag is true for every launch source except exit 2.
        EventBus.getDefault().post(new RefreshContractsEvent(exitFrom != 2));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @BindView fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen and also the screen it came from: NetSchoolMainActivity when
        // exitFrom is 0, otherwise ClassesCourseActivity; returning true consumes the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                if (exitFrom == 0) {
                    MyActivityManager.instance.getAndFinishActivity(NetSchoolMainActivity.class);
                } else {
                    MyActivityManager.instance.getAndFinishActivity(ClassesCourseActivity.class);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void showError(String message) {
        // Re-enables the button disabled on step 3 so the user can retry.
        mNext.setClickable(true);
        dismissLoadingDialog();
        showToast(message);
    }
}
