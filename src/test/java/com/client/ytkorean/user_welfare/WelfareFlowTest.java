/*
 * Follows accounts through the welfare flow against the in-process backend. smsLogin() logs a
 * phone in on the real login screen and waits for the app config, whose static isGet decides
 * whether the questionnaire follows. Each later screen is built from the intent that the previous
 * one started, read back through started() from the application shadow's queue of started
 * activities. Each test uses its own phone number, and setUp starts the backend before anything
 * else.
 */
package com.client.ytkorean.user_welfare;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;
import com.client.ytkorean.user_welfare.module.ReplyBean;
import com.client.ytkorean.user_welfare.ui.welfare.QuestionActivity;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.ui.login.LoginActivity;
import com.ixtenex.client.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WelfareFlowTest {

    /**
     * Shadow of the application. Its queue of started activities is consumed in order by started()
     * and by the draining loop.
     */
    private ShadowApplication app;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newAccountAnswersTheQuestionsAndGetsItsMaterialsThenMain() {
        smsLogin("13900002101");
        // The questionnaire is built from the very intent that login started, so any extras it
        // carries reach the screen.
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, started(QuestionActivity.class)).setup().get();

        // 1: one text option; sending with none picked does nothing
        playQuestion(question, 1);
        // With no option picked, sending does nothing, so the options stay on screen.
        question.mNext.performClick();
        assertEquals(View.VISIBLE, question.rlOption.getVisibility());
        answer(question, 0);
        // 2: comes with a picture
        playQuestion(question, 2);
        // The second question's messages include a picture message.
        assertTrue(hasPicture(question.questionAdapter.getData()));
        answer(question, 1);
        // 3: several options; sending with none picked is refused
        playQuestion(question, 3);
        // On the multiple-choice question, sending with nothing picked shows a toast and keeps the
        // options open.
        question.mNext.performClick();
        assertEquals("至少选择一个~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, question.rlOption.getVisibility());
        pick(question, 0);
        pick(question, 1);
        question.mNext.performClick();
        // Several picks are sent as one reply, joined by a comma in the order they were picked.
        assertEquals("流行,民谣", lastAnswer(question));
        // After the last answer, the screen finishes only after a delay, so the clock is moved on
        // first.
        idle(1000);
        waitUntil(question::isFinishing);

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, started(LoadingActivity.class)).setup().get();
        // Five seconds of simulated time let the loading progress run to its end.
        idle(5000);
        assertEquals("100%", loading.mPercentage.getText().toString());

        ReceiveDataActivity receive = Robolectric.buildActivity(ReceiveDataActivity.class, started(ReceiveDataActivity.class)).setup().get();
        // The materials arrive from the backend in the background, so the test waits for the first
        // of them.
        waitUntil(() -> receive.adapter.getData().size() > 0);
        assertEquals("零基础", receive.mScore.getText().toString());
        assertEquals("唱高音", receive.mTarget.getText().toString());
        List<String> titles = new ArrayList<>();
        for (ReceiveDataBean.DataBean.DatasBean material : receive.adapter.getData()) {
            titles.add(material.getTitle());
        }
        assertEquals(List.of("21天音准训练营", "高音突破课", "节奏感训练手册", "气息练习音频"), titles);

        // taking the welfare is reported, then hands over to WeChat (not installed here)
        receive.mGet.performClick();
        // Taking the welfare is reported to the backend first. The toast about WeChat appears only
        // once that answer is back.
        waitUntil(() -> "您还未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Leaving the materials screen closes it and starts the main screen, which must then set
        // up without error.
        receive.ivLeft.performClick();
        waitUntil(receive::isFinishing);
        Intent main = started(MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void theFlowIsNotShownAgainOnceOver() {
        String phone = "13900002102";
        smsLogin(phone);
        // The questionnaire intent is consumed without building its screen, which skips the
        // questions.
        started(QuestionActivity.class);
        // the user leaves the materials screen: the flow is over for this account
        ReceiveDataActivity receive = Robolectric.buildActivity(ReceiveDataActivity.class).setup().get();
        waitUntil(() -> receive.adapter.getData().size() > 0);
        receive.ivLeft.performClick();
        waitUntil(receive::isFinishing);
        started(MainActivity.class);

        // a new login of the still new account: the config now has isGet 1, so no questionnaire
        smsLogin(phone);
        // Because isGet is now 1, this login does not start the questionnaire.
        assertEquals(1, Constants.AppConfig.isGet);
        // Drains every queued start and checks that none of them is the questionnaire.
        for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
            assertNotEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void aFailedLoadClosesTheMaterialsWithoutTheMainScreen() {
        // With an empty token the materials request fails. The screen closes with no rows and
        // starts no other screen.
        BaseApplication.token = "";
        ReceiveDataActivity receive = Robolectric.buildActivity(ReceiveDataActivity.class).setup().get();
        waitUntil(receive::isFinishing);
        assertTrue(receive.adapter.getData().isEmpty());
        assertNull(app.getNextStartedActivity());
    }

    /** Logs the phone in by SMS code on the login screen. */
    private void smsLogin(String phone) {
        // -1 is set before the login, so the wait below can tell when a fresh config has arrived.
        Constants.AppConfig.isGet = -1;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etAccount.setText(phone);
        login.tvGetVerifyCode.performClick();
        // the app config (isGet 0 for a user who has not been through the welfare flow) and the code
        waitUntil(() -> Constants.AppConfig.isGet != -1 && BackendServer.sentSmsCode(phone) != null);
        login.etVerifyCode.setText(BackendServer.sentSmsCode(phone));
        // The privacy box is ticked only if it is not already ticked, because a tap toggles it.
        if (!login.isChecked) {
            login.ivCheckPrivacy.performClick();
        }
        // ButterKnife takes one click per main looper turn
        shadowOf(Looper.getMainLooper()).idle();
        login.btnLogin.performClick();
        waitUntil(login::isFinishing);
    }

    /** Waits for question id and plays its messages until the options show. */
    private void playQuestion(QuestionActivity question, int id) {
        // Waits until the screen holds the question with this id. Only then does it play its
        // messages until the options show.
        waitUntil(() -> question.questionBean != null && question.questionBean.getData().getId() == id);
        idle(5000);
        assertEquals(View.VISIBLE, question.rlOption.getVisibility());
    }

    private void answer(QuestionActivity question, int option) {
        pick(question, option);
        question.mNext.performClick();
        // The reply must be the picked option's text, posted as the user's own (right-side)
        // message.
        assertEquals(question.optionAdapter.getItem(option), lastAnswer(question));
        assertEquals(View.GONE, question.rlOption.getVisibility());
        idle(1000);
    }

    private void pick(QuestionActivity question, int option) {
        question.mOptions.getChildAt(option).findViewById(R.id.mContent).performClick();
    }

    private static String lastAnswer(QuestionActivity question) {
        List<MultiItemEntity> messages = question.questionAdapter.getData();
        ReplyBean.ReplyTextBean last = (ReplyBean.ReplyTextBean) messages.get(messages.size() - 1);
        // A left-side message is the app's own, so it yields null. Any comparison with an option's
        // text then fails.
        return last.isLeft() ? null : last.getContent();
    }

    private static boolean hasPicture(List<MultiItemEntity> messages) {
        for (MultiItemEntity message : messages) {
            // A single picture message anywhere in the conversation is enough.
            if (message instanceof ReplyBean.ReplyPictureBean) {
                return true;
            }
        }
        return false;
    }

    /** The intent of the next activity started, which must be of the class. */
    private Intent started(Class<?> activity) {
        // If nothing was started, intent is null and the next line throws NullPointerException.
        Intent intent = app.getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle(long millis) {
        // Advances the simulated main-looper clock, running the tasks that fall due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
