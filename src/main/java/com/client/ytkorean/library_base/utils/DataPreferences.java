package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * The app's stored settings and one-time flags, in the preferences file "data_preferences".
 */
public class DataPreferences {
    /**
     * Poll interval of the course timer while the next lesson is more than a minute away, or
     * begun more than COURSE_BEGUN ago.
     */
    public static final long COURSE_INTERVAL_LONG = 60000L;
    /**
     * Poll interval from a minute before the next lesson starts until COURSE_BEGUN after.
     */
    public static final long COURSE_INTERVAL_SHORT = 1000L;
    /**
     * How long after its start the lesson's start is kept: the timer's ticks in that time redraw
     * the rows as started (MyCourseTimerRunnable).
     */
    public static final long COURSE_BEGUN = 5000L;

    public static DataPreferences instance;
    public final SharedPreferences preferences;

    public DataPreferences(Context context) {
        this.preferences = context.getSharedPreferences("data_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized DataPreferences getInstance() {
        if (instance == null) {
            instance = new DataPreferences(BaseApplication.getContext());
        }
        return instance;
    }

    public boolean isAgreePrivacy() {
        return preferences.getBoolean("agree_privacy", false);
    }

    public void setAgreePrivacy(boolean agree) {
        preferences.edit().putBoolean("agree_privacy", agree).apply();
    }

    public boolean isFirstOpenApp() {
        return preferences.getBoolean("first_open_app", true);
    }

    public void setFirstOpenApp(boolean first) {
        preferences.edit().putBoolean("first_open_app", first).apply();
    }

    public boolean isFirstOpenWX() {
        return preferences.getBoolean("first_open_wx", true);
    }

    public void setFirstOpenWX(boolean first) {
        preferences.edit().putBoolean("first_open_wx", first).apply();
    }

    public String getOaid() {
        return preferences.getString("oaid", "");
    }

    public void setOaid(String oaid) {
        preferences.edit().putString("oaid", oaid).apply();
    }

    public void setUserAgentString(String userAgent) {
        preferences.edit().putString("user_agent", userAgent).apply();
    }

    /**
     * 1: videos play by themselves on Wi-Fi only; 0 (the default): on mobile data too.
     */
    public int getAutoPlayVideo() {
        return preferences.getInt("auto_play_video", 0);
    }

    public void setAutoPlayVideo(int mode) {
        preferences.edit().putInt("auto_play_video", mode).apply();
    }

    public String getCourseSchoolToken() {
        return preferences.getString("course_school_token", "");
    }

    public void setCourseSchoolToken(String token) {
        preferences.edit().putString("course_school_token", token).apply();
    }

    /**
     * The last evaluation levels as JSON, or null when none was saved.
     */
    public String getEvaluatingLevel() {
        return preferences.getString("evaluating_level", null);
    }

    public void setEvaluatingLevel(String levelJson) {
        preferences.edit().putString("evaluating_level", levelJson).apply();
    }

    /**
     * Start time in milliseconds of the nearest coming lesson; 0 when none is known.
     */
    public long getCourseLatelyTime() {
        return preferences.getLong("course_lately_time", 0L);
    }

    public void setCourseLatelyTime(long time) {
        preferences.edit().putLong("course_lately_time", time).apply();
    }

    public long getCourseIntervalTime() {
        return preferences.getLong("course_interval_time", COURSE_INTERVAL_LONG);
    }

    /**
     * Chooses the course timer's poll interval from the nearest lesson start: short from its last
     * minute until just after it, long otherwise. A start longer ago is forgotten (0), so that the
     * next lesson's start is kept in its place.
     */
    public void setCourseIntervalTime() {
        long remaining = getCourseLatelyTime() - System.currentTimeMillis();
        if (getCourseLatelyTime() != 0 && remaining <= -COURSE_BEGUN) {
            setCourseLatelyTime(0);
        }
        long interval = remaining > -COURSE_BEGUN && remaining <= COURSE_INTERVAL_LONG ? COURSE_INTERVAL_SHORT : COURSE_INTERVAL_LONG;
        preferences.edit().putLong("course_interval_time", interval).apply();
    }

    public boolean isOpenGuideTwo() {
        return preferences.getBoolean("open_guide_two", false);
    }

    public void setOpenGuideTwo(boolean shown) {
        preferences.edit().putBoolean("open_guide_two", shown).apply();
    }

    public boolean isOpenPracticeRhythmGuideOne() {
        return preferences.getBoolean("rhythm_guide_one", false);
    }

    public void setOpenPracticeRhythmGuideOne(boolean shown) {
        preferences.edit().putBoolean("rhythm_guide_one", shown).apply();
    }

    public boolean isOpenPracticeRhythmGuideTwo() {
        return preferences.getBoolean("rhythm_guide_two", false);
    }

    public void setOpenPracticeRhythmGuideTwo(boolean shown) {
        preferences.edit().putBoolean("rhythm_guide_two", shown).apply();
    }

    public boolean isOpenPracticeRhythmGuideThree() {
        return preferences.getBoolean("rhythm_guide_three", false);
    }

    public void setOpenPracticeRhythmGuideThree(boolean shown) {
        preferences.edit().putBoolean("rhythm_guide_three", shown).apply();
    }

    public boolean isOpenPracticeSingGuideOne() {
        return preferences.getBoolean("sing_guide_one", false);
    }

    public void setOpenPracticeSingGuideOne(boolean shown) {
        preferences.edit().putBoolean("sing_guide_one", shown).apply();
    }

    public boolean isOpenPracticeSingGuideTwo() {
        return preferences.getBoolean("sing_guide_two", false);
    }

    public void setOpenPracticeSingGuideTwo(boolean shown) {
        preferences.edit().putBoolean("sing_guide_two", shown).apply();
    }

    public boolean isOpenPracticeSingGuideThree() {
        return preferences.getBoolean("sing_guide_three", false);
    }

    public void setOpenPracticeSingGuideThree(boolean shown) {
        preferences.edit().putBoolean("sing_guide_three", shown).apply();
    }

    /**
     * Forgets what belongs to the logged-out user; device flags and settings stay.
     */
    public void clearUser() {
        preferences.edit().remove("course_school_token").remove("course_lately_time")
                .remove("course_interval_time").remove("evaluating_level").apply();
    }
}
