/*
 * Shows a course introduction as a vertical list of bitmaps taken from one long picture.
 * newInstance puts the picture URL into the arguments. initView shows loading and starts a
 * LoadLongPicAsyncTask with that URL, and the result comes back on the main thread as a
 * LoadLongPicEvent whose bitmaps refill the list the adapter shows. onDestroy recycles those
 * bitmaps. The presenter's introduce callback does nothing, and its error callback only shows a
 * toast.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.adapter.SuperviseImageListAdapter;
import com.client.ytkorean.library_base.asy.LoadLongPicAsyncTask;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.LoadLongPicEvent;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;
import com.client.ytkorean.netschool.ui.my.contract.ClassesIntroduceContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesIntroducePresenter;

import java.util.ArrayList;

import butterknife.BindView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringUtils2;

/**
 * 课程简介
 */

public class ClassesIntroduceFragment extends BaseFragment<ClassesIntroducePresenter> implements ClassesIntroduceContract.View {
    /**
     * newInstance writes the argument and initView reads it with this one constant, so the two
     * keys always match.
     */
    public static final String picUrlKey = StringUtils2.newBuilder("PIC_URL_").append(ClassesIntroduceFragment.class.getName()).toString();

    @BindView(R.id.rv_image)
    public RecyclerView rv_image;

    /**
     * initView passes this list to the adapter, and loadLongPic refills it in place before
     * notifyDataSetChanged, so the field must keep pointing at the same object.
     */
    public ArrayList<Bitmap> bitmapList = new ArrayList<>();
    public SuperviseImageListAdapter imageAdapter;
    public String picUrl;
    /**
     * Kept so that loadLongPic can compare the task carried by an event against this fragment's
     * own task.
     */
    public LoadLongPicAsyncTask loadTask;

    public ClassesIntroduceFragment() {
    }

    public static ClassesIntroduceFragment newInstance(String picUrl) {
        Bundle args = new Bundle();
        ClassesIntroduceFragment fragment = new ClassesIntroduceFragment();
        args.putString(picUrlKey, picUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_introduce;
    }

    @Override
    public ClassesIntroducePresenter createPresenter() {
        return new ClassesIntroducePresenter(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View rootView) {
        // The adapter is set up before any loading starts, so it exists by the time the picture
        // event arrives.
        imageAdapter = new SuperviseImageListAdapter(bitmapList);
        rv_image.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_image.setAdapter(imageAdapter);
        if (getArguments() != null) {
            picUrl = getArguments().getString(picUrlKey);
            // A null or empty URL shows no loading, starts no task, and leaves the list empty.
            if (!TextUtils.isEmpty(picUrl)) {
                showLoading();
                loadTask = new LoadLongPicAsyncTask();
                loadTask.execute(picUrl);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLongPic(LoadLongPicEvent event) {
        // Every introduce page alive gets every picture; each takes only its own task's pieces.
        if (event.getTask() != loadTask) {
            return;
        }
        // Loading is hidden before the activity check so that it is cleared even when the screen is
        // finishing.
        hideLoading();
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The list is cleared before the bitmaps are added, so a repeated event replaces the
        // pieces instead of appending them twice.
        bitmapList.clear();
        bitmapList.addAll(event.getBitmapList());
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every bitmap the list received is recycled here; a recycled bitmap can no longer be
        // drawn, so this may only happen once the fragment is destroyed.
        if (bitmapList != null) {
            for (Bitmap bitmap: bitmapList) {
                bitmap.recycle();
            }
        }
        System.gc();
    }

    /**
     * Left empty: the introduction shown here comes only from the picture URL argument.
     */
    @Override
    public void showIntroduce(CourseIntroduceBean bean) {

    }

    @Override
    public void showIntroduceError(String msg) {
        showToast(msg);
    }
}
