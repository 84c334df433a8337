/*
 * Ties ClassesCollectionFragment, as the View, to ClassesCollectionPresenter. The presenter loads
 * a course's collected lessons, toggles a lesson's collection and submits a lesson rating. Results
 * come back through showCollectLessons, showSaveResult and showEvaluateSuccess, and failures come
 * back as message strings.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;

public class ClassesCollectionContract {
    public interface Presenter {
        void loadCollectLessons(long courseId);
        /**
         * Called from the fragment's long-press dialog with the lesson id, its course id and its
         * lesson index.
         */
        void addCollection(long lessonId, long courseId, long lessonsIndex);
        void submitEvaluation(EvaluateBody evaluateBody);
    }

    public interface View extends IBaseView {

        /**
         * 展示服务器返回的错误信息
         *
         * @param errorMessage
         */
        void showMessage(String errorMessage);

        /**
         * The fragment replaces its whole list with this bean's data; a null bean or null data is
         * ignored.
         */
        void showCollectLessons(CollectLessonsBean mCollectLessonsBean);

        void showSaveResult(BaseData mBaseData);

        /**
         * 评价成功提示
         */
        void showEvaluateSuccess();

        void showWarning(String message);

        /**
         *服务器返回的错误信息
         * @param message
         */
        void showFailure(String message);
    }
}
