package com.client.ytkorean.netschool.ui.my;

import static org.junit.Assert.assertEquals;

import com.client.ytkorean.netschool.ScreenCalls;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.ui.my.contract.EditNameConstract;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolFeedBackContract;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolUserInfoContract;
import com.client.ytkorean.netschool.ui.my.presenter.EditNamePresenter;
import com.client.ytkorean.netschool.ui.my.presenter.NetSchoolFeedBackPresenter;
import com.client.ytkorean.netschool.ui.my.presenter.NetSchoolUserInfoPresenter;
import com.ixtenex.client.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The net school's account screens through their presenters against the backend replacement:
 * the nickname and the phone (with the SMS code sent to the new number). (The course points:
 * AccountScreensTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {
    private final ScreenCalls screen = new ScreenCalls();

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
    }

    @Test
    public void theNewNicknameIsStoredAndGivenToTheFeedbackPage() {
        AppTestSupport.login("13900000704");
        new EditNamePresenter(screen.view(EditNameConstract.View.class)).updateName("唱歌的小鹿");
        screen.await("showNameSaveResult");
        new NetSchoolFeedBackPresenter(screen.view(NetSchoolFeedBackContract.View.class)).loadUserInfo();
        assertEquals("唱歌的小鹿", screen.<UserInfoBean>await("showFeedBackUserInfo").getData().getNickName());
    }

    @Test
    public void thePhoneMovesOnlyWithTheCodeSentToTheNewNumber() {
        AppTestSupport.login("13900000706");
        AppTestSupport.login("13900000705");
        NetSchoolUserInfoPresenter info = new NetSchoolUserInfoPresenter(screen.view(NetSchoolUserInfoContract.View.class));
        info.sendMessageCode(new MessageCodeDomainBody("0086", "13900000706"));
        assertEquals("该手机号已绑定其他账号", screen.await("showUserInfoFailure"));
        info.sendMessageCode(new MessageCodeDomainBody("0086", "13900000707"));
        screen.await("showUserLoading");
        int code = Integer.parseInt(BackendServer.sentSmsCode("13900000707"));
        info.updateUserInfo((code + 1) % 10000, "13900000707", "0086");
        assertEquals("验证码错误", screen.await("showUserTip"));
        info.updateUserInfo(code, "13900000707", "0086");
        screen.await("hideUserLoading");
        info.loadUserInfo();
        assertEquals("13900000707", screen.<UserInfoBean>await("showUserInfo").getData().getPhone());
    }
}
