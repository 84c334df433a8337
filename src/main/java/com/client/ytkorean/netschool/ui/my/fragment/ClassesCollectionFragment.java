/*
 * Shows the lessons a user has collected within one course. A long press offers to uncollect a
 * lesson, a button opens a rating dialog, and play hands a lesson bean to the hosting
 * ClassesCourseActivity. The course id travels through the arguments set by newInstance, initView
 * reads it, and loadData asks the presenter, whose results come back through the View callbacks.
 * The selected lesson and row position are shared between the adapter callbacks and the lazily
 * built dialogs, and releaseDialogs drops both dialogs. The host context must be a
 * ClassesCourseActivity, because several callbacks cast to it.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ClassesCollectionAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCollectionContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCollectionPresenter;
import com.client.ytkorean.netschool.ui.my.view.EvaluateDialog;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ClassesCollectionFragment extends BaseFragment<ClassesCollectionPresenter> implements ClassesCollectionContract.View, ClassesCollectionAdapter.OnCourseButtonClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Bound by ButterKnife from the fragment layout; initView checks it for null before using it.
     */
    @BindView(R.id.rv_collection)
    public RecyclerView rv_collection;

    /**
     * Created in initView with an empty list; showCollectLessons later swaps in the loaded data.
     */
    public ClassesCollectionAdapter adapter;

    /**
     * Read from the arguments in initView; it stays 0 if no arguments were set.
     */
    public long courseId;

    /**
     * Written by both a long press and an evaluate click, and read by the dialog listeners when
     * confirmed, so a confirm acts on the most recently chosen lesson.
     */
    public CollectLessonsBean.DataBean selectedLesson;

    public EvaluateDialog evaluateDialog;

    public DialogCurrency cancelDialog;

    /**
     * Data index of the row being rated, set in onEvaluateClick and used by showEvaluateSuccess to
     * update that row.
     */
    public int position;

    /**
     * Stores the id under the activity's EXTRA_COURSE_ID key, the same key initView reads back.
     */
    public static ClassesCollectionFragment newInstance(long courseId) {
        Bundle args = new Bundle();
        ClassesCollectionFragment fragment = new ClassesCollectionFragment();
        args.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_collection;
    }

    @Override
    public void initView(View view) {
        // Without arguments, courseId keeps its default of 0 and loadData requests lessons for
        // course 0.
        if (getArguments() != null) {
            courseId = getArguments().getLong(ClassesCourseActivity.EXTRA_COURSE_ID);
        }

        if (rv_collection != null) {
            rv_collection.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new ClassesCollectionAdapter(new ArrayList<CollectLessonsBean.DataBean>());
            // The fragment receives both the evaluate and play buttons (through
            // OnCourseButtonClickListener) and long presses on rows.
            adapter.setOnCourseButtonClickListener(this);
            adapter.setOnItemLongClickListener(this);
            rv_collection.setAdapter(adapter);
        }
    }

    @Override
    public void loadData() {
        // Uses the id read in initView; updateCourseId does not change it.
        presenter.loadCollectLessons(courseId);
    }

    @Override
    public ClassesCollectionPresenter createPresenter() {
        return new ClassesCollectionPresenter(this);
    }

    @Override
    public void showMessage(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * The result bean is not inspected; the host activity is told to update its collect state with
     * false.
     */
    @Override
    public void showSaveResult(BaseData mBaseData) {
        ((ClassesCourseActivity) context).updateCollectState(false);
    }

    @Override
    public void showEvaluateSuccess() {
        showToast(getString(R.string.evaluate_success));
        if (adapter != null) {
            // Marks the rated row as evaluated locally so it updates without a reload.
            adapter.getItem(position).setEvaluate("1");
            // Adapter positions count header views, so with one header the item at data index 2 is
            // refreshed at adapter position 3.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
        ((ClassesCourseActivity) context).loadCourse(true);
    }

    @Override
    public void showWarning(String message) {
        showToast(message);
    }

    @Override
    public void showFailure(String message) {
        showToast(message);
    }

    @Override
    public void showCollectLessons(CollectLessonsBean mCollectLessonsBean) {
        if (mCollectLessonsBean != null && mCollectLessonsBean.getData() != null) {
            adapter.setNewData(mCollectLessonsBean.getData());
        }
    }

    /**
     * 长按弹窗处理的数据
     *
     * @param adapter
     * @param view
     * @param position
     * @return
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // The clicked row is taken from the adapter's data list by position.
        selectedLesson = ((List<CollectLessonsBean.DataBean>) adapter.getData()).get(position);
        if (selectedLesson == null) return false;
        // Built only once; its listener reads selectedLesson when confirmed, so later long presses
        // reuse the dialog but act on the new lesson.
        if (cancelDialog == null) {
            cancelDialog = new DialogCurrency.Builder(activity)
                    .setContent(getString(R.string.collect_cancel_dialog))
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onConfirmCancel(android.view.View view) {
                            if (selectedLesson != null) {
                                // Sends the lesson's id, course id and index to the presenter,
                                // which replies through showSaveResult.
                                presenter.addCollection(selectedLesson.getId(), selectedLesson.getCourseId(),
                                        selectedLesson.getLessonsIndex());
                            }
                        }

                        @Override
                        public void onDismissCancel(android.view.View view) {

                        }
                    }).build();
        }
        cancelDialog.show();
        // Returns false, so the long press is not reported as consumed.
        return false;
    }

    /**
     * 评价按钮弹窗点击处理
     *
     * @param mDataBean
     * @param itemPosition
     */
    @Override
    public void onEvaluateClick(CollectLessonsBean.DataBean mDataBean, int itemPosition) {
        // Saved so the shared dialog listener and showEvaluateSuccess know which lesson and row
        // the rating is for.
        this.selectedLesson = mDataBean;
        this.position = itemPosition;
        // Built only once per release; releaseDialogs sets it to null after a confirm, so the next
        // click builds a new one.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog(context);
            evaluateDialog.setOnEvaluateDialogClickListener(new EvaluateDialog.OnEvaluateDialogClickListener() {
                @Override
                public void onEvaluateConfirm(String grade, String text) {
                    if (selectedLesson != null && presenter != null) {
                        // The lesson id is cast to int, and the grade text must be a numeric
                        // string, since Integer.parseInt throws NumberFormatException otherwise.
                        presenter.submitEvaluation(new EvaluateBody(text,
                                (int) selectedLesson.getId(), Integer.parseInt(grade)));
                    }
                    // Dismisses and drops both dialogs, the cancel dialog included, after every
                    // confirm, even if nothing was submitted.
                    releaseDialogs();
                }
            });
        }
        // Clears any grade and text left from an earlier use before showing the dialog again.
        evaluateDialog.reset();
        evaluateDialog.show();
    }

    /**
     * 功能描述：播放处理
     *
     * @param listBean
     * @param position
     */
    @Override
    public void onPlayClick(CollectLessonsBean.DataBean listBean, int position) {
        // Returns early because the lesson is handed to the host activity through this context.
        if (context == null) return;
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean = new MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean();
        // Set to "1" because every row in this list comes from the collected-lessons data.
        dataSubBean.setIsCollect("1");
        dataSubBean.setSubTitle(listBean.getSubTitle());
        dataSubBean.setLessonsIndex(listBean.getLessonsIndex());
        // The numeric ids are turned into strings because the detail bean's setters take strings.
        dataSubBean.setSectionId(String.valueOf(listBean.getSectionId()));
        dataSubBean.setId(String.valueOf(listBean.getId()));
        dataSubBean.setCourseId(String.valueOf(listBean.getCourseId()));
        dataSubBean.setRecordUrl(listBean.getRecordUrl());
        // Only a bought course has the collection tab, so its lessons may be watched.
        dataSubBean.isAuthorization = 1;
        ((ClassesCourseActivity) context).selectLesson(dataSubBean);
    }

    /**
     * Forwards the id only to the adapter; the fragment's courseId field, used by loadData, is
     * left as it was.
     */
    public void updateCourseId(long courseId) {
        if (adapter != null) {
            adapter.setCourseId(courseId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ensures no dialog outlives the fragment.
        releaseDialogs();
    }

    /**
     * Each dialog is dismissed only if showing, then nulled, so the next use builds a new one;
     * calling it twice is harmless.
     */
    public final void releaseDialogs() {
        if (evaluateDialog != null) {
            if (evaluateDialog.isShowing()) {
                evaluateDialog.dismiss();
            }
            evaluateDialog = null;
        }
        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
    }
}
