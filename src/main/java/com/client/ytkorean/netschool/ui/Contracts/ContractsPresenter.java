/*
 * Sends the contract-signing requests through ContractsService built on NetSchoolHttpUrl.BaseURL:
 * loading a contract for a type, verifying identity details and uploading the finished contract
 * image. Each request goes through RxSchedulers.ioMain and is registered with addSubscription. A
 * response whose msg equals "success" goes to the matching view callback. Any other msg, or a
 * thrown error's message, goes to showError.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.AESUtil;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody1;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ContractsPresenter extends BasePresenter<ContractsContract.View> implements ContractsContract.Presenter {

    public ContractsPresenter(ContractsContract.View view) {
        super(view);
    }

    public void loadContract(int sg) {
        addSubscription(ApiClient
                .getRetrofit(NetSchoolHttpUrl.BaseURL.url)
                .create(ContractsService.class)
                .loadContract(sg)
                .compose(RxSchedulers.ioMain())
                .subscribe(contractsBean -> {
                    // The literal-first equals makes a null msg count as failure, so showError
                    // then receives null.
                    if ("success".equals(contractsBean.getMsg())) {
                        mView.showContract(contractsBean);
                    } else {
                        mView.showError(contractsBean.getMsg());
                    }
                }, throwable -> mView.showError(throwable.getMessage())));
    }

    public void verifyCard(String computateName, String idCard, String computateWorkExperience, String idNumber) {
        Observable<BaseData> observable;
        // An empty or null idNumber selects the two-field body; otherwise all four fields are
        // sent. The ID card and idNumber are AES-encoded with AESUtil.encode, while the name and
        // work experience go as given.
        if (TextUtils.isEmpty(idNumber)) {
            observable = ApiClient
                    .getRetrofit(NetSchoolHttpUrl.BaseURL.url)
                    .create(ContractsService.class)
                    .verifyCard(new VerifyCardBody1(computateName, AESUtil.encode(idCard)))
                    .compose(RxSchedulers.ioMain());
        } else {
            observable = ApiClient
                    .getRetrofit(NetSchoolHttpUrl.BaseURL.url)
                    .create(ContractsService.class)
                    .verifyCard(new VerifyCardBody(computateName, AESUtil.encode(idCard), computateWorkExperience, AESUtil.encode(idNumber)))
                    .compose(RxSchedulers.ioMain());
        }
        addSubscription(observable.subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                mView.showVerifyResult(baseData);
            } else {
                mView.showError(baseData.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }

    public void uploadFinishPicture(File file, int sg) {
        // The image file is streamed as the part's body with a multipart/form-data content type.
        RequestBody pictureFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sg", String.format("%d", sg))
                .addFormDataPart("file", file.getName(), pictureFile)
                .build();
        // A full form body is built only to extract its two parts, "sg" then "file", since the
        // service method takes a list of parts.
        List<MultipartBody.Part> parts = body.parts();
        addSubscription(ApiClient
                .getRetrofit(NetSchoolHttpUrl.BaseURL.url)
                .create(ContractsService.class)
                .uploadFinishPicture(parts)
                .compose(RxSchedulers.ioMain())
                .subscribe(baseData -> {
                    if ("success".equals(baseData.getMsg())) {
                        mView.showFinishResult(baseData);
                    } else {
                        mView.showError(baseData.getMsg());
                    }
                }, throwable -> mView.showError(throwable.getMessage())));
    }
}
