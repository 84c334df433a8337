/*
 * Posted to the UI thread when the recording thread detects the end of a take. It switches the
 * screen from the tip to the result area. For takes longer than 5 s, it computes and shows the
 * volume, pitch and time scores stored on the activity.
 */
package com.ixtenex.client.ui.evaluating;

import android.view.View;

public class ShowResultRunnable implements Runnable {
    public final EvaluationBreathActivity activity;

    public ShowResultRunnable(EvaluationBreathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tv_tip.setVisibility(View.GONE);
        activity.rl_re.setVisibility(View.VISIBLE);
        // 录制时长不足5秒时提示时间过短
        if (System.currentTimeMillis() - activity.startTime <= 5000) {
            // Takes of 5000 ms or less show only the short-take tip and leave the scores
            // untouched.
            activity.tv_tip_short.setVisibility(View.VISIBLE);
            activity.tv_data.setVisibility(View.GONE);
            activity.ll_data.setVisibility(View.GONE);
            activity.btn_commit.setVisibility(View.GONE);
        } else {
            activity.tv_tip_short.setVisibility(View.GONE);
            activity.tv_data.setVisibility(View.VISIBLE);
            activity.ll_data.setVisibility(View.VISIBLE);
            activity.btn_commit.setVisibility(View.VISIBLE);

            // 直接使用分贝值计算声音稳定性得分
            float meanDb = activity.totalDbSum / activity.allDbValues.size();
            // The variance is the mean squared distance from the mean decibel value over every
            // positive frame of the take.
            float variance = 0;

            for (int i = 0; i < activity.allDbValues.size(); i++) {
                variance += Math.pow(meanDb - activity.allDbValues.get(i), 2);
            }
            variance /= activity.allDbValues.size();

            // 计算声音稳定性得分
            activity.volumeScore = 100 - (Math.sqrt(variance) * 4);
            // The score is 100 minus 4 × standard deviation, clamped to 0..100: a spread of 5 dB
            // gives 80, and 25 dB or more gives 0.
            if (activity.volumeScore > 100) activity.volumeScore = 100; // 顶格处理，保持最大分数为100
            if (activity.volumeScore < 0) activity.volumeScore = 0;

            // 保留整数部分并显示百分号
            activity.tv_volume_stability.setText(((int) activity.volumeScore) + "%");

            // 计算音高稳定性部分
            float meanPitch = activity.totalPitchSum / activity.pitchHistory.size();
            float pitchVariance = 0;
            for (int i = 0; i < activity.pitchHistory.size(); i++) {
                pitchVariance += Math.pow(meanPitch - activity.pitchHistory.get(i), 2);
            }
            pitchVariance /= activity.pitchHistory.size();
            // Pitch uses the same formula over every frame's pitch, silent frames included; a
            // standard deviation of 10 gives 60.
            activity.pitchScore = 100 - (Math.sqrt(pitchVariance) * 4);
            if (activity.pitchScore > 100) activity.pitchScore = 100; // 顶格处理，保持最大分数为100
            if (activity.pitchScore < 0) activity.pitchScore = 0;

            // 保留整数部分并显示百分号
            activity.tv_pitch_stability.setText(((int) activity.pitchScore) + "%");

            // 计算时间稳定性部分
            float currentTotalDuration = System.currentTimeMillis() - activity.startTime;
            // The time score is the share of 40 s reached, so a 20 s take gives 50.
            float totalWarmupDuration = 40 * 1000; // 总时长，单位毫秒

            // 计算当前耗时占总时长的比例
            float durationRatio = currentTotalDuration / totalWarmupDuration;

            // 将比例转化为百分比（得分）
            activity.timeScore = durationRatio * 100;

            // 更新时间稳定性得分显示
            activity.tv_time.setText(((int) activity.timeScore) + "%");
        }
        // Stops the volume chart whether or not the take was long enough.
        activity.mVV.stop();
    }
}
