/*
 * Drives the contract signing screens end to end against the local backend. openContracts logs a
 * new phone in, pays an order, opens the net school and taps its prompt, and stores the two
 * screens in the fields school and contracts, which the other helpers and steps then use. Each
 * test clicks ContractsActivity's next button and reads its currentStep, title and fragments. The
 * step numbers are not in screen order: the terms are fragment 0, the kind of signer 4, the
 * details 1, the signature 2 and the finished contract 3. One test signs through to the upload;
 * the other checks that each refusal leaves the step unchanged.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.click;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.widgets.SignatureView1;
import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.Contracts.chooseStep.ChooseContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.finishStep.FinishContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.inputStep.YoungInputInfoFragment;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.OneStepFragment;
import com.client.ytkorean.netschool.ui.Contracts.writeStep.WriteSignFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import backend.BackendServer;

/**
 * A bought course's contract, signed from the net school's prompt step by step: read and
 * agree, the kind of signer, the signer's details checked by the backend, the handwritten
 * signature, the whole contract uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class ContractsFlowTest {
    /**
     * One per test; tearDown's destroyAll closes every screen it opened, so no test sees another's
     * activities.
     */
    private final NetSchoolTestSupport app = new NetSchoolTestSupport();
    private NetSchoolMainActivity school;
    private ContractsActivity contracts;

    @After
    public void tearDown() {
        app.destroyAll();
    }

    @Test
    public void aBoughtCourseIsSignedFromTheMainScreensPrompt() {
        openContracts("13900003001");
        OneStepFragment one = (OneStepFragment) contracts.fragments.get(0);
        String dir = Constants.getFileDir();
        // The terms step is ready only when its list holds two items and the contract image has
        // been written to the app's file directory; the finished step later lists that same file.
        waitUntil(() -> one.adapter.getData().size() == 2 && new File(dir + "OriginalContract.png").exists());
        assertEquals("签订合同", contracts.mTitle.getText().toString());
        // false picks the adult (mAudio), so the guardian block rlYoung stays hidden.
        YoungInputInfoFragment input = agreeAndChoose(false);
        assertEquals(View.GONE, input.rlYoung.getVisibility());
        // The guardian fields are filled even though hidden; here the guardian ID is the valid one
        // as well.
        fill(input, "11010519491231002X");
        click(contracts.mNext);
        // The details are checked by the backend before the step moves on, so the test waits here
        // instead of asserting right after the click.
        waitUntil(() -> contracts.currentStep == 2);
        WriteSignFragment write = (WriteSignFragment) contracts.fragments.get(2);
        assertEquals("手写签名", contracts.mTitle.getText().toString());
        // The signing text starts with the name and ID typed by fill, each on its own line.
        assertTrue(write.tvSignInfo.getText().toString().startsWith("乙方：张三\n身份证号码：11010519491231002X"));

        // Without this stroke, next refuses with 请先签名, as the second test shows.
        sign(write.signView);
        click(contracts.mNext);
        // Going from the signature to the finished step needs no backend answer, so it is asserted
        // right after the click.
        assertEquals(3, contracts.currentStep);
        assertEquals("确认签订", contracts.mNext.getText().toString());
        // The finished contract is three images in this order: the top info, the original contract
        // and the bottom signature, all in the same file directory.
        assertEquals(Arrays.asList(dir + "TopInfo.png", dir + "OriginalContract.png", dir + "BottomSign.png"),
                ((FinishContractFragment) contracts.fragments.get(3)).adapter.getData());
        click(contracts.mNext);
        waitUntil(contracts::isFinishing);
        // Reads the user's contract record back through the app's own Retrofit client; the first
        // entry's photo must be under the backend's contract files, which proves the upload
        // reached it.
        String photo = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class)
                .judgeUserContract().blockingFirst().getData().get(0).getPhotoAdress();
        assertTrue(photo, photo.startsWith(BackendServer.url() + "files/contract/"));

        // back on the main screen, its prompt no longer asks
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(school);
        waitUntil(() -> !school.currencyDialog.isShowing());
    }

    @Test
    public void eachStepHoldsTheSignerBackUntilItsPartIsDone() {
        openContracts("13900003002");
        click(contracts.mNext);
        // Before the terms are agreed, next shows only a toast and the flow stays on the terms.
        assertEquals("请先同意条款", ShadowToast.getTextOfLatestToast());
        assertEquals(0, contracts.currentStep);

        YoungInputInfoFragment input = agreeAndChoose(true);
        assertEquals(View.VISIBLE, input.rlYoung.getVisibility());
        click(contracts.mNext);
        // With every field empty, the first refusal is about the name.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // a minor's guardian is checked by the backend too
        fill(input, "110105194912310021");
        click(contracts.mNext);
        waitUntil(() -> "身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The refused check leaves the flow on the details step.
        assertEquals(1, contracts.currentStep);
        input.etAudioIdCard.setText("11010519491231002X");
        click(contracts.mNext);
        waitUntil(() -> contracts.currentStep == 2);
        WriteSignFragment write = (WriteSignFragment) contracts.fragments.get(2);
        // For a minor, the signing text also names the guardian that fill typed in.
        assertTrue(write.tvSignInfo.getText().toString().contains("\n法定监护人：张父\n"));

        // a signature wiped out again is no signature
        sign(write.signView);
        // tvSignClear wipes the stroke just drawn, so the view holds no signature again.
        click(write.tvSignClear);
        click(contracts.mNext);
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        assertEquals(2, contracts.currentStep);
    }

    /** Agrees to the terms, picks the adult or the minor and goes on to the details. */
    private YoungInputInfoFragment agreeAndChoose(boolean minor) {
        // The checkbox must be ticked before next leaves the terms.
        click(contracts.mPermissible);
        click(contracts.mNext);
        assertEquals(4, contracts.currentStep);
        ChooseContractFragment choose = (ChooseContractFragment) contracts.fragments.get(4);
        // mYoung chooses a minor signer and mAudio an adult; the choice decides whether rlYoung is
        // shown.
        click(minor ? choose.mYoung : choose.mAudio);
        click(contracts.mNext);
        assertEquals("填写信息", contracts.mTitle.getText().toString());
        return (YoungInputInfoFragment) contracts.fragments.get(1);
    }

    /** The signer's details (valid ID), and the guardian's with the given ID. */
    private static void fill(YoungInputInfoFragment input, String guardianId) {
        input.etName.setText("张三");
        input.etIdCard.setText("11010519491231002X");
        input.etAddress.setText("北京市朝阳区");
        input.etConnect.setText("13900003000");
        input.etAudioName.setText("张父");
        input.etAudioIdCard.setText(guardianId);
        input.etAudioAddress.setText("北京市朝阳区");
        input.etAudioPhone.setText("13900003009");
    }

    private static void sign(SignatureView1 view) {
        // One stroke over 20 ms, from (20,20) to (80,60), dispatched straight to the view without
        // any real touch input.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 60, 0));
    }

    /**
     * A new user buys a course (its contract is of domain 1), opens the net school and taps its
     * contract prompt's button.
     */
    private void openContracts(String phone) {
        // The backend must be running before the login and the payment calls reach it.
        AppTestSupport.startBackend();
        AppTestSupport.login(phone);
        BackendServer.payOrder(NetSchoolTestSupport.order(3));
        // Storage read and write are granted before the net school opens, so the contract screens
        // find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        school = app.openNetSchool(phone);
        // currencyDialog stays null until the main screen shows its prompt, so both conditions are
        // checked.
        waitUntil(() -> school.currencyDialog != null && school.currencyDialog.isShowing());
        assertEquals("您购买的课程需要先签署合同，签署后即可开始学习",
                ((TextView) school.currencyDialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        TextView sign = school.currencyDialog.findViewById(R.id.bt_dialog_one);
        assertEquals("去签署", sign.getText().toString());
        click(sign);
        // startNext returns the activity that the button's click started.
        contracts = app.startNext(ContractsActivity.class);
        // The extra sg is 1, matching the domain 1 of the contract of the course just bought.
        assertEquals(1, contracts.getIntent().getIntExtra("sg", 0));
    }
}
