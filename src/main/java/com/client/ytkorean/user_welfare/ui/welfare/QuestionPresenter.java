/*
 * Fetches questions for QuestionActivity and passes each result to its view. Both methods build
 * UserWelfareService from Retrofit, apply RxSchedulers.ioMain() and register the subscription with
 * addDisposable. They then branch on the reply's message: "success" shows the question, and
 * anything else navigates to loading.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.user_welfare.api.UserWelfareService;

/**
 * 问题界面逻辑控制层
 */
public class QuestionPresenter extends BasePresenter<QuestionConstract.View> implements QuestionConstract.Presenter {

    public QuestionPresenter(QuestionConstract.View view) {
        super(view);
    }

    //提交答案 获取下一题
    public void submitAnswer(int questionId, String answer) {
        // Called by the activity after each answer; a success reply is shown through showQuestion,
        // which clears the chat for the new question.
        addDisposable(
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(UserWelfareService.class)
                .submitAnswer(questionId, answer)
                .compose(RxSchedulers.ioMain())
                .subscribe(
                        questionBean -> {
                            // Comparing against the literal first means a null message counts as a
                            // failure instead of throwing.
                            if("success".equals(questionBean.getMessage())){
                                view.showQuestion(questionBean);
                        }else {
                                view.navigateToLoading(questionBean.getMessage());
                        }

                        },
                        throwable -> view.navigateToLoading(throwable.getMessage())
                ));
    }

    //获取问题
    public void loadQuestion() {
        addDisposable(
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(UserWelfareService.class)
                .getQuestion()
                .compose(RxSchedulers.ioMain())
                .subscribe(
                        questionBean -> {
                            if("success".equals(questionBean.getMessage())){
                                view.showQuestion(questionBean);
                        }else {
                                view.navigateToLoading(questionBean.getMessage());
                        }

                        },
                        throwable -> view.navigateToLoading(throwable.getMessage())
                ));
    }

}
