/*
 * Posts evaluation scores to the backend for a device user and then opens the evaluation hub. It
 * waits for the radar view's axis labels and values to reflect the resulting levels. It then
 * checks that each evaluation button starts the intro screen with its page type. A second test
 * covers a user with no scores.
 */
package com.ixtenex.client.ui.evaluating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.module.netBody.EvaluateSubmitBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluatingMainActivityTest {

    /**
     * Blocks until the first response, so the score is stored before the screen loads. Types 0, 1
     * and 2 are intonation, breath and rhythm.
     */
    private static void submit(int type, int score) {
        ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(EvaluateService.class)
                .submit(new EvaluateSubmitBody(score, type)).blockingFirst();
    }

    @Test
    public void showsTheLevelsOnTheRadarAndOpensTheEvaluations() {
        EvaluationIntroduceActivityTest.device("13900000150");
        // With sex 0, a button opens a sex dialog instead (see EvaluationDialogsTest), so it is
        // set here.
        Constants.User.sex = 1;
        submit(0, 88);
        submit(1, 72);
        submit(2, 64);
        EvaluatingMainActivity activity = Robolectric.buildActivity(EvaluatingMainActivity.class).setup().get();
        // pitch from intonation 88 (A), rhythm 64 (C), breath 72 (B)
        List<String> levels = Arrays.asList("音准:A", "节奏:C", "气息:B");
        // The levels arrive asynchronously, so the test polls. The axes are ordered intonation,
        // rhythm, breath.
        AppTestSupport.waitUntil(() -> levels.equals(ReflectionHelpers.getField(activity.mRadarView, "vertexText")));
        List<?> data = ReflectionHelpers.getField(activity.mRadarView, "dataList");
        // The levels appear as numbers, A = 4, B = 3 and C = 2, in axis order.
        assertEquals(Arrays.asList(4f, 2f, 3f), ReflectionHelpers.getField(data.get(1), "values"));

        // The button order matches page types 0, 1 and 2, so the i-th button must start the intro
        // with mPageType i.
        int[] buttons = {R.id.bt_intonation, R.id.bt_breath, R.id.bt_rhythm};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Idling runs the start that the click posted before the intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(EvaluationIntroduceActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i, started.getIntExtra("mPageType", -1));
        }
    }

    @Test
    public void withoutEvaluationsTheAxesHaveNoLevel() {
        EvaluationIntroduceActivityTest.device("13900000151");
        // nothing kept from an earlier load
        DataPreferences.getInstance().setEvaluatingLevel("");
        EvaluatingMainActivity activity = Robolectric.buildActivity(EvaluatingMainActivity.class).setup().get();
        List<String> levels = Arrays.asList("音准", "节奏", "气息");
        AppTestSupport.waitUntil(() -> levels.equals(ReflectionHelpers.getField(activity.mRadarView, "vertexText")));
        List<?> data = ReflectionHelpers.getField(activity.mRadarView, "dataList");
        assertEquals(Arrays.asList(0f, 0f, 0f), ReflectionHelpers.getField(data.get(1), "values"));
    }
}
