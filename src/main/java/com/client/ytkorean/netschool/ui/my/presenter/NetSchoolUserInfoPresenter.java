/*
 * Backs the profile editing screen: it saves the sex value, loads country area codes and the user
 * profile, uploads a new avatar, and changes the bound phone number. Five calls build a
 * MyCourseService from the Retrofit client for NetSchoolHttpUrl.BaseURL.HOST and apply
 * RxSchedulers.ioMain(), while loadUserInfo uses MyCourseApiFactory instead. Each request is
 * registered with addDisposable. It reports through a success method when msg equals "success" and
 * through its own message method otherwise. Changing the phone takes two calls, sendMessageCode
 * and then updateUserInfo with the code, but the presenter keeps no state between them and does
 * not enforce that order.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolUserInfoContract;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetSchoolUserInfoPresenter extends BasePresenter<NetSchoolUserInfoContract.View> implements NetSchoolUserInfoContract.Presenter {


    public NetSchoolUserInfoPresenter(NetSchoolUserInfoContract.View view) {
        super(view);
    }

    @Override
    public void updateSex(int sex) {
        // sex is sent through updateSex and then handed back to showUserSaveResult. This way the
        // view gets the saved value without reading it from the response.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class)
                .updateSex(sex).compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        // sex can be read inside the anonymous consumer because the parameter is
                        // never reassigned, so Java treats it as effectively final.
                        if ("success".equals(baseData.getMsg())) {
                            mView.showUserSaveResult(baseData, sex);
                        } else {
                            mView.showUserInfoWarning(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showUserInfoWarning(throwable.getMessage());
                    }
                }));
    }

    /**
     * The area-code list is requested with no arguments. A non-success msg or an error message
     * goes to showUserInfoError.
     */
    @Override
    public void loadNumArea() {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class).getSmsCountryList()
                .compose(RxSchedulers.ioMain()).subscribe(new Consumer<NumAreaBean>() {
                    @Override
                    public void accept(NumAreaBean numAreaBean) {
                        if ("success".equals(numAreaBean.getMsg())) {
                            mView.showAreaCodes(numAreaBean);
                        } else {
                            mView.showUserInfoError(numAreaBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showUserInfoError(throwable.getMessage());
                    }
                }));
    }

    /**
     * The profile comes through MyCourseApiFactory.getUserInfo, with no compose step here, the
     * same source the feedback screen uses. Failures on this screen go to showUserNotice.
     */
    @Override
    public void loadUserInfo() {
        addDisposable(MyCourseApiFactory.getUserInfo().subscribe(new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean userInfoBean) {
                if ("success".equals(userInfoBean.getMsg())) {
                    mView.showUserInfo(userInfoBean);
                } else {
                    mView.showUserNotice(userInfoBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showUserNotice(throwable.getMessage());
            }
        }));
    }

    /**
     * The file becomes one form part named "file", with headFile.getName() as its filename and a
     * body typed multipart/form-data. OkHttp reads the file only when the request body is written,
     * so the file must still exist at that point, not just when this method runs.
     */
    @Override
    public void uploadAvatar(File headFile) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
        // A whole MultipartBody is built only to take its parts list, because updateIcon accepts
        // List<MultipartBody.Part>. With one added part, that list holds exactly one element.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", headFile.getName(), requestFile)
                .build();
        List<MultipartBody.Part> partList = multipartBody.parts();
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class)
                .updateIcon(partList)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) {
                        // A successful upload returns a UserInfoBean, and showUserInfoUpdate
                        // receives it, so the view can refresh from the returned profile.
                        if ("success".equals(userInfoBean.getMsg())) {
                            mView.showUserInfoUpdate(userInfoBean);
                        } else {
                            mView.showUserHint(userInfoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showUserHint(throwable.getMessage());
                    }
                }));
    }

    /**
     * domainBody goes to modifyPhone as the caller built it, and none of its fields are checked
     * here.
     */
    @Override
    public void sendMessageCode(MessageCodeDomainBody domainBody) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class)
                .modifyPhone(domainBody)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        if ("success".equals(baseData.getMsg())) {
                            // On "success" the view starts the code countdown. showPhoneChanged
                            // in updateUserInfo follows once the phone change succeeds.
                            mView.showCodeSent();
                        } else {
                            mView.showUserInfoFailure(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showUserInfoFailure(throwable.getMessage());
                    }
                }));
    }

    /**
     * type, phone and smsCode are forwarded to alertPhone in that order, without checks. Any
     * non-success msg, or an error message, is shown through showUserTip.
     */
    @Override
    public void updateUserInfo(int type, String phone, String smsCode) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class)
                .alertPhone(type, phone, smsCode)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        if ("success".equals(baseData.getMsg())) {
                            mView.showPhoneChanged();
                        } else {
                            mView.showUserTip(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showUserTip(throwable.getMessage());
                    }
                }));
    }
}
