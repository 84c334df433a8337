/*
 * Drives the settings screen's network work: avatar upload, version check, APK download and sex
 * update. Each one subscribes to a request, registers the subscription through BasePresenter's
 * addDisposable, and reports back through one success callback and one failure callback on the
 * view. A server reply counts as success only when its message is exactly "success"; any other
 * message, including null, goes to the failure callback as it stands.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.module.CheckVersionData;
import com.ixtenex.client.module.user.UserInfo;
import com.ixtenex.client.ui.init.InitApiFactory;
import com.ixtenex.client.ui.init.InitService;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SysSettingPresenter extends BasePresenter<SysSettingConstract.View> implements SysSettingConstract.Presenter {
    public SysSettingPresenter(SysSettingConstract.View view) {
        super(view);
    }

    /**
     * Shows loading first and hides it in both the result path and the error path, so the view's
     * indicator is cleared whichever way the request ends.
     */
    public void uploadAvatar(File file) {
        view.showLoading();
        // The file is sent whole as one form-data part named "file" under its own file name; only
        // the resulting parts list, not the built multipart body, is passed to updateAvatar.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), requestBody).build().parts();
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API_URL).create(MeService.class).updateAvatar(parts)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo user) throws Exception {
                        view.hideLoading();
                        // Comparing from the literal side keeps a null message from throwing; a
                        // null message reaches onUploadFailed as null.
                        if ("success".equals(user.getMsg())) {
                            view.onUserInfoUpdated(user);
                        } else {
                            view.onUploadFailed(user.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.onUploadFailed(e.getMessage());
                    }
                }));
    }

    /**
     * Unlike uploadAvatar, this shows no loading indicator and adds no RxSchedulers composition;
     * the stream from fetchCheckVersion is subscribed exactly as returned.
     */
    public void checkVersion() {
        addDisposable(InitApiFactory.fetchCheckVersion()
                .subscribe(new Consumer<CheckVersionData>() {
                    @Override
                    public void accept(CheckVersionData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            view.onCheckVersionSuccess(data);
                        } else {
                            view.onCheckVersionFailed(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors are reported with e.getMessage(), which may be null for an
                        // exception that carries no message.
                        view.onCheckVersionFailed(e.getMessage());
                    }
                }));
    }

    public void downloadApk(String url) {
        String tag = "downloadApk";
        // The same tag is registered with addCancelledTags and then passed to addDisposable, so
        // this download is tracked under "downloadApk".
        addCancelledTags(new String[]{tag});
        addDisposable(tag, ApiClient.getRetrofit("http://res.download.example/").create(InitService.class).downloadFile(url)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        // The body reaches onDownloadSuccess unread; reading its bytes and closing
                        // it is left to the view.
                        view.onDownloadSuccess(body);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onDownloadFailed(throwable.getMessage());
                    }
                }));
    }

    public void updateSex(final int sex) {
        addDisposable(MeApiFactory.updateSex(sex)
                .subscribe(baseData -> {
                    if ("success".equals(baseData.getMsg())) {
                        // Reports the sex value that was sent, captured from the parameter, not a
                        // value read from the reply.
                        view.onSexUpdated(sex);
                    } else {
                        view.onSexUpdateFailed(baseData.getMsg());
                    }
                }, e ->
                        view.onSexUpdateFailed(e.getMessage())));

    }
}
