package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.UserDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginStoresTokenAndUser_logoutClearsThemButKeepsNotClearValues() {
        SharedPreferenceUtil.put(context, Constants.SP_TOKEN, "tok-1");
        UserDetailBean.DataBean user = new UserDetailBean.DataBean();
        UserInfoUtils.saveUserInfos(context, user, "Mia", "http://img/a.png", "42", 2);
        SharedPreferenceUtil.putNotClear(context, "savaH5ByUUID", true);

        assertEquals("tok-1", SharedPreferenceUtil.get(context, Constants.SP_TOKEN, ""));
        assertEquals(GsonUtil.toJson(user), SharedPreferenceUtil.get(context, Constants.SP_USER_INFO, ""));
        assertEquals("42", Constants.User.userId);
        assertEquals("42", Constants.User.uid);
        assertEquals("Mia", Constants.User.nickName);
        assertEquals(2, Constants.User.sex);

        SharedPreferenceUtil.clear(context);

        assertEquals("", SharedPreferenceUtil.get(context, Constants.SP_TOKEN, ""));
        assertEquals("", SharedPreferenceUtil.get(context, Constants.SP_USER_INFO, ""));
        assertEquals(true, SharedPreferenceUtil.getNotClear(context, "savaH5ByUUID", false));
    }

    @Test
    public void valuesComeBackInTheTypeTheyWereStoredIn() {
        // The update reminder stores a long, an int and a long, and reads them with typed defaults.
        assertEquals(0L, SharedPreferenceUtil.get(context, "UPDATE_LAST_TIME", 0L));
        SharedPreferenceUtil.put(context, "UPDATE_LAST_TIME", 1700000000000L);
        SharedPreferenceUtil.put(context, "UPDATE_LAST_VERSIONCODE", 1);
        SharedPreferenceUtil.put(context, "USERPERMISS_VERSION", true);
        assertEquals(1700000000000L, SharedPreferenceUtil.get(context, "UPDATE_LAST_TIME", 0L));
        assertEquals(1, SharedPreferenceUtil.get(context, "UPDATE_LAST_VERSIONCODE", 0));
        assertEquals(true, SharedPreferenceUtil.get(context, "USERPERMISS_VERSION", false));
    }
}
