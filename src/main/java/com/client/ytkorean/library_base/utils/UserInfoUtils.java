package com.client.ytkorean.library_base.utils;

import android.content.Context;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.UserDetailBean;

/**
 * Keeps the logged-in user: in Constants.User for the screens, and as JSON under
 * Constants.SP_USER_INFO in the preferences that logout clears.
 */
public class UserInfoUtils {

    public static void saveUserInfos(Context context, UserDetailBean.DataBean user, String nickName, String icon,
                                     String uid, int sex) {
        Constants.User.userId = uid;
        Constants.User.uid = uid;
        Constants.User.nickName = nickName;
        Constants.User.avatar = icon;
        Constants.User.sex = sex;
        SharedPreferenceUtil.put(context, Constants.SP_USER_INFO, GsonUtil.toJson(user));
    }
}
