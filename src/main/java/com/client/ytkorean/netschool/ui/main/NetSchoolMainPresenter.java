/*
 * Runs the main screen's network calls and passes each outcome to the view held in mView. Every
 * subscription's Disposable goes to addDisposable, so the base presenter keeps hold of it. A reply
 * counts as successful only when its message equals "success". Lesson and contract calls report
 * any other reply, and any failure, as an error. Logout drops both non-success replies and
 * failures without telling the view.
 */
package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class NetSchoolMainPresenter extends BasePresenter<NetSchoolMainContract.View>
        implements NetSchoolMainContract.Presenter {

    public NetSchoolMainPresenter(NetSchoolMainContract.View view) {
        super(view);
    }

    /**
     * record is final so that the success callback can return the same object to the view
     * alongside the reply.
     */
    public void submitLessonPlay(final CourseStudyRecord record) {
        // Field mapping to the endpoint: videoId goes out as lessonId, duration as longTime,
        // currentPositionWhenPlaying as endTime and lessonsIndex as number.
        Observable<LessonPlayBean> observable = MyCourseApiFactory.saveLessonPlay(record.videoId, record.duration, record.playTime, record.currentPositionWhenPlaying, record.lessonsIndex);
        addDisposable(observable.subscribe(new Consumer<LessonPlayBean>() {
            @Override
            public void accept(LessonPlayBean bean) throws Exception {
                if ("success".equals(bean.getMsg())) {
                    mView.showLessonPlay(bean, record);
                } else {
                    mView.showLessonError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // A network or parsing failure is reported in the same way as a non-success reply,
                // using the throwable's message, which can be null.
                mView.showLessonError(e.getMessage());
            }
        }));
    }

    /**
     * Checks the user's contracts: the answer goes to ContractAnswerConsumer (showContractStatus
     * or showContractError), a failed request to ContractFailureConsumer.
     */
    public void judgeUserContracts() {
        ContractAnswerConsumer onAnswer = new ContractAnswerConsumer();
        // Both consumers read presenter.mView inside each callback, so these fields must be set
        // before subscribe is called.
        onAnswer.presenter = this;
        ContractFailureConsumer onFailure = new ContractFailureConsumer();
        onFailure.presenter = this;
        // This call builds the service and applies the ioMain transformer here, not through
        // MyCourseApiFactory, so callbacks run on the same scheduler setup as the other calls.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class)
                .judgeUserContract()
                .compose(RxSchedulers.<JudgeUserContractsBean>ioMain())
                .subscribe(onAnswer, onFailure));
    }

    public void logout() {
        Observable<BaseData> observable = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .logout()
                .compose(RxSchedulers.<BaseData>ioMain());
        addDisposable(observable.subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) throws Exception {
                boolean success = "success".equals(baseData.getMsg());
                // Any other message is ignored, so showLogout fires only for a success reply.
                if (success) {
                    mView.showLogout(baseData);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ignoreError();
            }

            // 登出失败时不做处理
            public void ignoreError() {
            }
        }));
    }
}
