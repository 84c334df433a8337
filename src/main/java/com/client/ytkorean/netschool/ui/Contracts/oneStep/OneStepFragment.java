/*
 * Runs the contract's first step. initView reads the "sg" type from the arguments and sets up an
 * empty page list, and loadData asks the ContractsPresenter for that contract. showContract then
 * displays the returned page addresses and hands the same list to a background thread. There, each
 * page is fetched through ApiClient.getClient(), decoded, stacked and written as a PNG into
 * Constants.getFileDir(). The verification and upload callbacks do nothing on this step.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.finishStep.FinishContractFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * First step: the contract of the kind "sg" to read, its pages one under the other. The pages are
 * also stacked into OriginalContract.png, which the finish step shows between the signer's details
 * and the signature.
 */
public class OneStepFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    @BindView(R.id.rv_contract)
    public RecyclerView mRecycleView;

    public ContractsShowAdapter adapter;

    public int type; //合同类型，由参数"sg"传入，默认为1

    /**
     * The state argument goes under "sg", the key that initView reads back.
     */
    public static OneStepFragment newInstance(int state) {

        Bundle args = new Bundle();
        args.putInt("sg", state);
        OneStepFragment fragment = new OneStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // The default 1 applies only when the bundle has no "sg" entry.
        type = getArguments().getInt("sg", 1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, so the list is set up before showContract replaces its data.
        adapter = new ContractsShowAdapter(new ArrayList<String>());
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_step;
    }

    @Override
    public void loadData() {
        mPresenter.loadContract(type);
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void showContract(ContractsBean bean) {
        List<String> pages = bean.getData().getPages();
        adapter.setNewData(pages);
        // This runs off the main thread because execute() blocks on the network and the PNG is
        // written to disk.
        ThreadManager.executeOnSubThread(() -> saveOriginalContract(pages));
    }

    /**
     * Downloads the pages and stacks them (FinishContractFragment.stackPictures) into
     * OriginalContract.png. Pages that can't be loaded are left out; with none, no file is written.
     * The picture is written under a temporary name first, so the finish step never reads half a
     * file.
     */
    public void saveOriginalContract(List<String> pages) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (String page : pages) {
            // try-with-resources closes each response even when decoding fails. An exception on
            // one page is printed, and the loop goes on to the next page.
            try (Response response = ApiClient.getClient().newCall(new Request.Builder().url(page).build()).execute()) {
                ResponseBody body = response.body();
                // A failed response or a missing body gives zero bytes. decodeByteArray returns
                // null for those, so the page is skipped like an undecodable one.
                byte[] bytes = response.isSuccessful() && body != null ? body.bytes() : new byte[0];
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bitmap result = FinishContractFragment.stackPictures(bitmaps);
        // A null stack leaves any earlier OriginalContract.png untouched.
        if (result == null) {
            return;
        }
        File temp = new File(Constants.getFileDir() + "OriginalContract.png.tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            // PNG is lossless, so the quality value 100 has no effect.
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips the rename, so a partly written .tmp file never replaces the
            // finished one.
            return;
        }
        temp.renameTo(new File(Constants.getFileDir() + "OriginalContract.png"));
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    /**
     * Verification and upload results belong to later steps, so this one ignores them.
     */
    @Override
    public void showVerifyResult(BaseData data) {

    }

    @Override
    public void showFinishResult(BaseData data) {

    }
}
