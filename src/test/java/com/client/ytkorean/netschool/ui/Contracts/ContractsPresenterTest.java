package com.client.ytkorean.netschool.ui.Contracts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.client.ytkorean.netschool.ScreenCalls;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.ixtenex.client.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

/**
 * Signing a course's contract through the contract screens' presenter: the bought course asks for
 * its contract, the signer's encrypted ID is checked, and the signed picture is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractsPresenterTest {
    private final ScreenCalls screen = new ScreenCalls();

    private static List<ContractListBean.DataBean> judged() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class)
                .judgeUserContract().blockingFirst().getData();
    }

    @Test
    public void aContractIsJudgedBeforeAndAfterSigning() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.login("13900000703");
        String orderNo = NetSchoolTestSupport.order(3);
        assertTrue(judged().isEmpty());
        BackendServer.payOrder(orderNo);
        assertEquals(1, judged().get(0).getDomain());
        assertEquals("", judged().get(0).getPhotoAdress());

        ContractsPresenter contracts = new ContractsPresenter(screen.view(ContractsContract.View.class));
        contracts.loadContract(1);
        screen.await("showContract");
        File signedPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ContractFinish.png");
        Files.write(signedPicture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        contracts.uploadFinishPicture(signedPicture, 1);
        assertEquals("请先填写并校验身份信息", screen.await("showError"));
        contracts.verifyCard("张三", "110105194912310021", "", "");
        assertEquals("身份证号不正确", screen.await("showError"));
        contracts.verifyCard("张三", "11010519491231002X", "", "");
        screen.await("showVerifyResult");
        contracts.uploadFinishPicture(signedPicture, 1);
        screen.await("showFinishResult");

        String photo = judged().get(0).getPhotoAdress();
        try (InputStream in = new URL(photo).openStream()) {
            assertArrayEquals(Files.readAllBytes(signedPicture.toPath()), in.readAllBytes());
        }
    }
}
