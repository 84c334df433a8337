/*
 * Loads the lessons collected under a purchase, adds a lesson to a collection, and submits a
 * lesson evaluation, reporting each outcome to the view. The load builds a service from the
 * NET_SCHOOL Retrofit instance and composes ioMain, while the other two methods take ready streams
 * from MyCourseApiFactory. In every method only a message equal to "success" counts as a match.
 * Any other message, null included, and any stream error go to that method's own failure callback.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCollectionContract;

import io.reactivex.functions.Consumer;

public class ClassesCollectionPresenter extends BasePresenter<ClassesCollectionContract.View> implements ClassesCollectionContract.Presenter {

    public ClassesCollectionPresenter(ClassesCollectionContract.View view) {
        super(view);
    }

    @Override
    public void loadCollectLessons(long buyId) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getCollectLessons(buyId)
                .compose(RxSchedulers.<CollectLessonsBean>ioMain())
                .subscribe(new Consumer<CollectLessonsBean>() {
                    @Override
                    public void accept(CollectLessonsBean collectLessonsBean) throws Exception {
                        // The literal-first equals sends a null message to showMessage instead of
                        // throwing.
                        if ("success".equals(collectLessonsBean.getMsg())) {
                            mvpView.showCollectLessons(collectLessonsBean);
                        }else {
                            mvpView.showMessage(collectLessonsBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showMessage(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void addCollection(long buyId, long commodityId, long commodityClassId) {
        // The three ids are forwarded in the order collectLesson takes them. On success the whole
        // BaseData goes to showSaveResult, while submitEvaluation passes nothing on success.
        addDisposable(MyCourseApiFactory.collectLesson(buyId,commodityId,commodityClassId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        if ("success".equals(baseData.getMsg())) {
                            mvpView.showSaveResult(baseData);
                        }else {
                            mvpView.showWarning(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showWarning(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void submitEvaluation(EvaluateBody evaluateBody) {
        // ClassesSchedulePresenter uses the same evaluateLesson call with the same body type.
        // Here, rejections and errors go to showFailure.
        addDisposable(MyCourseApiFactory.evaluateLesson(evaluateBody)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        if ("success".equals(baseData.getMsg())) {
                            mvpView.showEvaluateSuccess();
                        }else {
                            mvpView.showFailure(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showFailure(throwable.getMessage());
                    }
                }));
    }
}
