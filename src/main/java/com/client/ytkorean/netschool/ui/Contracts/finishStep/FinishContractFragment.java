/*
 * Collects the image paths of the finished contract, shows them in a list, and on submit joins
 * them into one PNG. A ContractsPicturesEvent refills picturePaths in the order top image, saved
 * original contract, bottom image, and then refreshes the adapter. submitPictures later reads that
 * list on a background thread, decodes each file, stacks the bitmaps vertically with stackPictures
 * and writes ContractFinish.png to the app file directory. Success is reported by posting a
 * ContractsFinishEvent with that path, not through the presenter, whose callbacks here are empty.
 */
package com.client.ytkorean.netschool.ui.Contracts.finishStep;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsFinishEvent;
import com.client.ytkorean.library_base.event.ContractsPicturesEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.ContractsShowAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishContractFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    public RecyclerView mRecycleView;

    public ContractsShowAdapter adapter;

    /**
     * Written only by getPictures, which clears it first, and read by submitPictures from a
     * background thread. An empty list makes the merge return without output.
     */
    public List<String> picturePaths = new ArrayList<>();

    public BaseActivity hostActivity;

    public static FinishContractFragment newInstance() {

        Bundle args = new Bundle();
        FinishContractFragment fragment = new FinishContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Kept only to show the loading indicator. A null host simply skips it.
        hostActivity = (BaseActivity) getActivity();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty. Rows appear once getPictures delivers paths.
        adapter = new ContractsShowAdapter(new ArrayList<String>());
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_step;
    }

    @Override
    public void loadData() {

    }

    public void submitPictures() {
        if (hostActivity != null) {
            hostActivity.showLoading();
        }
        // Decoding, merging and writing run off the main thread. The only result that comes back
        // is the event posted at the end of mergePictures.
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                List<File> pictures = new ArrayList<>();
                for (int i = 0; i < picturePaths.size(); i++) {
                    pictures.add(new File(picturePaths.get(i)));
                }
                mergePictures(pictures);
            }
        });
    }

    /**
     * 合并图片
     *
     * @param pictures 待合并的图片文件
     */
    public void mergePictures(List<File> pictures) {
        // Null or empty input returns before any file is touched, so no ContractsFinishEvent
        // follows.
        if (pictures == null || pictures.isEmpty()) {
            return;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        for (File file : pictures) {
            // Null entries and files that BitmapFactory cannot decode are skipped rather than
            // failing the merge. For example, three paths with one unreadable file give a
            // two-image result.
            Bitmap bitmap = (file != null) ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            if (bitmap == null) {
                continue;
            }
            bitmaps.add(bitmap);
        }

        //以最大的宽度进行拼接
        Bitmap result = stackPictures(bitmaps);
        // A null result means every file failed to decode. In that case nothing is written or
        // posted.
        if (result == null) {
            return;
        }
        // The file name is fixed, so each merge replaces the previous output at the same path.
        File file = new File(Constants.getFileDir() + "ContractFinish.png");
        if (result != null) {
            //保存合并后的图片
            if (file.exists()) {
                file.delete();
            }
            // try-with-resources closes the stream. PNG is lossless, so the quality value has no
            // effect. On a write error it returns without posting ContractsFinishEvent.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                if (!result.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    return;
                }
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // This path is posted only when at least one image decoded and the write succeeded.
        EventBus.getDefault().post(new ContractsFinishEvent(Constants.getFileDir() + "ContractFinish.png"));
    }

    /**
     * Stacks the pictures top to bottom, each centred; null when there are none. The canvas uses
     * the widest image and the summed heights. For example, 800x1200 and 1000x900 give a 1000x2100
     * canvas.
     */
    public static Bitmap stackPictures(List<Bitmap> bitmaps) {
        if (bitmaps.isEmpty()) {
            return null;
        }
        int height = 0;
        int width = 0;
        for (Bitmap bitmap : bitmaps) {
            // Width keeps the maximum and height keeps the running sum. Images are never scaled,
            // so narrower ones leave transparent margins.
            width = Math.max(width, bitmap.getWidth());
            height += bitmap.getHeight();
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int h = 0;
        for (int index = 0, len = bitmaps.size(); index < len; index++) {
            Bitmap bitmap = bitmaps.get(index);
            //居中显示
            canvas.drawBitmap(bitmap, (result.getWidth() - bitmap.getWidth()) / 2.0f, h, null);
            h += bitmap.getHeight();
        }
        return result;
    }

    /**
     * Delivered on the main thread, so the list and the adapter are changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPictures(ContractsPicturesEvent event) {
        // Clearing first makes each event replace the paths instead of appending to them.
        picturePaths.clear();
        if (!TextUtils.isEmpty(event.getTopPath())){
            picturePaths.add(event.getTopPath());
        }
        // The original contract image sits between the top and bottom images only when that file
        // already exists on disk. Blank top or bottom paths are left out, so the list holds zero
        // to three entries.
        File file = new File(Constants.getFileDir() + "OriginalContract.png");
        if (file.exists()) {
            picturePaths.add(Constants.getFileDir() + "OriginalContract.png");
        }
        if (!TextUtils.isEmpty(event.getBottomPath())) {
            picturePaths.add(event.getBottomPath());
        }
        adapter.setNewData(picturePaths);
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void showContract(ContractsBean bean) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showVerifyResult(BaseData data) {

    }

    @Override
    public void showFinishResult(BaseData data) {

    }
}
