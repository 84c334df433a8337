/*
 * Polls the practice screen's playback position on a worker thread and records in-range beats that
 * passed with no matching tap as leaks. Each poll takes the beats whose hit window closed since
 * the previous poll and keeps the last of them as the activity's current beat. That beat is added
 * to the activity's leak list unless a tap point in the view has the same time. The checker reads
 * and writes the activity's public fields directly. It ends once playing is false, and returns at
 * once if the player, exercise data or view is missing or the player is not prepared.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.utils.LogUtil;
import com.ixtenex.client.module.practice.RhythmPointBean;

import java.util.ArrayList;

public class RhythmLeakChecker implements Runnable {

    /**
     * Screen whose fields this checker shares; it must be set before run starts.
     */
    public RhythmPracticeActivity activity;

    @Override
    public void run() {
        // Upper edge of the previous poll's window; starting at -1 lets the first poll take every
        // beat from time 0 up to the current mark.
        double lastPassed = -1;
        while (activity.playing) {
            if (activity.player == null || activity.exerciseBean == null || activity.mRV == null) {
                return;
            }
            if (!activity.prepared) {
                return;
            }
            int position = activity.player.getCurrentPosition();
            // A tap within the hit window after a beat still hits it, so a beat is let pass only
            // once the playback position is beyond that.
            double passed = position - activity.exerciseBean.getRhythmLength() * RhythmPracticeActivity.HIT_WINDOW;
            // Cleared on each poll, so a beat is current only for the poll that passes it.
            // Example: with a 500 ms beat interval, passed is position - 25, so at position 1030 a
            // beat at 1000 becomes current if the previous mark was at or below 1000.
            activity.currentRhythmPoint = null;
            for (int i = 0; i < activity.rhythmPoints.size(); i++) {
                RhythmPointBean rhythmPointBean = activity.rhythmPoints.get(i);
                // A beat is current when its hit window has been passed since the previous poll.
                if (activity.player != null && rhythmPointBean.getTime() >= lastPassed && rhythmPointBean.getTime() < passed) {
                    activity.currentRhythmPoint = rhythmPointBean;
                }
            }
            lastPassed = passed;
            boolean isCurrentPoint = false;
            if (activity.currentRhythmPoint != null) {
                long pointTime = activity.currentRhythmPoint.getTime();
                if (pointTime >= activity.exerciseBean.getStartTime() && pointTime <= activity.exerciseBean.getEndTime()) {
                    isCurrentPoint = true;
                }
            }
            if (activity.mRV.getRedPointList().size() > 0) {
                for (int i = 0; i < activity.mRV.getRedPointList().size(); i++) {
                    RhythmPointBean rhythmPointBean = activity.mRV.getRedPointList().get(i);

                    // A tap point snapped to this beat's exact time cancels the leak; the
                    // comparison is exact, in milliseconds.
                    if (activity.currentRhythmPoint != null && activity.currentRhythmPoint.getTime() == rhythmPointBean.getTime()) {
                        isCurrentPoint = false;
                    }
                }
            }
            if (isCurrentPoint) {
                if (activity.leakPoints == null) {
                    activity.leakPoints = new ArrayList<>();
                }
                // The contains check, through the bean's equals, keeps one entry per beat across
                // polls; a new leak also ends the tap streak.
                if (!activity.leakPoints.contains(activity.currentRhythmPoint)) {
                    activity.leakPoints.add(activity.currentRhythmPoint);
                    activity.lastHit = false;
                    activity.doubleHitCount = 0;
                    LogUtil.d(activity.simpleName, "mLeakCount:" + activity.leakPoints.size());
                }
            }
        }
    }
}
