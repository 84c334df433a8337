package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody1;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Signing a course contract: the contract of a kind (sg), the signer's identity check, and the
 * signed contract's picture.
 */
public interface ContractsService {

    /**
     * 获取合同
     */
    @GET("api/contract/getContract")
    Observable<ContractsBean> loadContract(@Query("sg") int sg);

    /**
     * 实名校验（签约人和监护人）
     */
    @POST("api/contract/verifyCard")
    Observable<BaseData> verifyCard(@Body VerifyCardBody body);

    /**
     * 实名校验（签约人）
     */
    @POST("api/contract/verifyCard")
    Observable<BaseData> verifyCard(@Body VerifyCardBody1 body);

    /**
     * 上传签好的合同图片
     */
    @Multipart
    @POST("api/contract/uploadContract")
    Observable<BaseData> uploadFinishPicture(@Part List<MultipartBody.Part> parts);
}
