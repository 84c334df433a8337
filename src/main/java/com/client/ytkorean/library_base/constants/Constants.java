package com.client.ytkorean.library_base.constants;

import android.content.Context;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.OnlineStatusBean;

import java.io.File;

/**
 * Values shared across the app: the logged-in user, the app config of the last load, the festival
 * ad, the preference files and keys, and the folder that downloaded files go to.
 */
public class Constants {

    /** Preference file that logout clears (SharedPreferenceUtil.put/get/clear). */
    public static final String SP_NAME = "share_data";
    /** Preference file that survives logout (SharedPreferenceUtil.putNotClear/getNotClear). */
    public static final String SP_NAME_NOT_CLEAR = "share_data_not_clear";
    /** Key of the login token in SP_NAME; the login screens store it there. */
    public static final String SP_TOKEN = "token";
    /** Key of the logged-in user (JSON of the user bean) in SP_NAME. */
    public static final String SP_USER_INFO = "USER_INFO";
    /** Key of the last app config (JSON) in SP_NAME. */
    public static final String SP_APP_CONFIG = "APPCONFIG";
    /** Key of the config's pop-up windows (JSON map by type) in SP_NAME. */
    public static final String SP_APP_CONFIG_ALL_WINDOW = "APPCONFIG_ALLWINDOW";
    /**
     * Key (16 bytes, AES-128) of the ID numbers that the contract step sends: AESUtil encrypts
     * them with it and the backend reads them with the same key.
     */
    public static final String AES_KEY = "ixtenexNetSchool";
    /** Project type of this app's courses (singing), sent with its order requests. */
    public static final int PROJECT_TYPE = 1;

    /**
     * Folder of the downloaded exercise, evaluation and contract files, ending in a separator.
     * Files are downloaded to and read from the same folder under all five names.
     */
    public static String getFileDir() {
        Context context = BaseApplication.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "download");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getFilePath() {
        return getFileDir();
    }

    public static String getDownloadDir() {
        return getFileDir();
    }

    public static String getDownloadPath() {
        return getFileDir();
    }

    public static String getSavePath() {
        return getFileDir();
    }

    /** The logged-in user, set by UserInfoUtils.saveUserInfos and edited by the settings screens. */
    public static class User {
        public static String userId = "";
        public static String uid = "";
        public static String nickName = "";
        public static String avatar = "";
        public static int sex;
        public static OnlineStatusBean onlineStatus;
        /** 1: the course lists show prices (CourseClass1Adapter); nothing sets it yet. */
        public static int showPrice;
        /** 1 when the user has bought a net-school course (the study info's payment). */
        public static int payment;
        /** 1: a class course offers its buy button; nothing sets it yet. */
        public static int buySwitch;
        /** 1: buying a lesson opens the order screen, else the consultant's QR code; nothing sets it yet. */
        public static int buyType;
    }

    /** Values of the last app config load. */
    public static class AppConfig {
        public static int isGet;
        public static int wxSwitch;
        public static String allWindowJson = "";
        public static String downloadIconUrl = "";
        public static String testOverIconUrl = "";
    }

    /** The festival ad of the last load. */
    public static class FestivalAD {
        public static String jumpUrl = "";
        public static String shareUrl = "";
    }
}
