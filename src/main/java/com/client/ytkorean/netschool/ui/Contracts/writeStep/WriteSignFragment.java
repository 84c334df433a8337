package com.client.ytkorean.netschool.ui.Contracts.writeStep;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsBottomEvent;
import com.client.ytkorean.library_base.event.ContractsPicturesEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.SignatureView1;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.inputStep.YoungInputInfoFragment;

import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Handwritten signature step: the details entered on the input step, then the signature on a
 * SignatureView1 and the date. The details become the top picture of the signed contract and the
 * signed part its bottom picture.
 */
public class WriteSignFragment extends BaseFragment {

    @BindView(R.id.tv_sign_info)
    public TextView tvSignInfo;
    @BindView(R.id.ll_sign_bottom)
    public LinearLayout llSignBottom;
    @BindView(R.id.sv_sign)
    public SignatureView1 signView;
    @BindView(R.id.tv_sign_date)
    public TextView tvSignDate;
    @BindView(R.id.tv_sign_clear)
    public TextView tvSignClear;

    public ContractsActivity contractsActivity;

    public static WriteSignFragment newInstance(int state) {

        Bundle args = new Bundle();
        args.putInt("sg", state);
        WriteSignFragment fragment = new WriteSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        contractsActivity = (ContractsActivity) getActivity();
        // Set before the pad is laid out: its bitmap is filled with the background then.
        signView.setBgColor(getResources().getColor(R.color.bg_gray));
        signView.setPaintWidth(DensityUtil.dip2px(getContext(), 3));
        tvSignDate.setText(getString(R.string.contracts_sign_date,
                TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd")));
        //重新签名
        tvSignClear.setOnClickListener(v -> {
            while (!signView.drawnPaths.isEmpty()) {
                signView.undo();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_sign;
    }

    @Override
    public void loadData() {

    }

    /**
     * Shows the details of the input step each time the page becomes visible; the guardian's only
     * for a minor, as the input step asks them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            YoungInputInfoFragment input = (YoungInputInfoFragment) contractsActivity.fragments.get(1);
            String info = getString(R.string.contracts_info_signer, text(input.etName),
                    text(input.etIdCard), text(input.etAddress), text(input.etConnect));
            if (!contractsActivity.getExitAllowed()) {
                info += getString(R.string.contracts_info_guardian, text(input.etAudioName),
                        text(input.etAudioIdCard), text(input.etAudioAddress), text(input.etAudioPhone));
            }
            tvSignInfo.setText(info);
        }
    }

    public static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Holds back an unsigned contract with a toast. Once signed, saves the details as TopInfo.png
     * and the signed part as BottomSign.png and hands both to the finish step.
     */
    public boolean checkSignatures() {
        if (signView.drawnPaths == null || signView.drawnPaths.isEmpty()) {
            showToast("请先签名");
            return false;
        }
        String topPath = Constants.getFileDir() + "TopInfo.png";
        String bottomPath = Constants.getFileDir() + "BottomSign.png";
        savePicture(tvSignInfo, topPath);
        savePicture(llSignBottom, bottomPath);
        EventBus.getDefault().post(new ContractsBottomEvent(bottomPath));
        EventBus.getDefault().post(new ContractsPicturesEvent(topPath, bottomPath));
        return true;
    }

    /**
     * Draws the view as it shows into a PNG file. Write errors are only printed.
     */
    public static void savePicture(View view, String path) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** This step asks the server nothing. */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
}
