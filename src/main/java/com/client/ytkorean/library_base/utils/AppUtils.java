package com.client.ytkorean.library_base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.io.File;

public class AppUtils {

    /** The app's version name, "" when unknown. */
    public static String getVersion() {
        Context context = BaseApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers: above 0 when remote is newer than local,
     * 0 when equal, below 0 when local is newer. Missing parts count as 0 ("1.2" equals "1.2.0").
     */
    public static int compareVersion(String local, String remote) {
        String[] l = local == null ? new String[0] : local.split("\\.");
        String[] r = remote == null ? new String[0] : remote.split("\\.");
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            int diff = part(r, i) - part(l, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Folder the update APK is downloaded to, ending in a separator. */
    public static String getApkDir() {
        Context context = BaseApplication.getContext();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root == null ? context.getFilesDir() : root, "apk");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Hands the APK to the system installer (through the app's FileProvider from Android 7). */
    public static void installationApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** Opens the app store page of the package; nothing happens without a store. */
    public static void goRate(Context context, String packageName) {
        startView(context, "market://details?id=" + packageName);
    }

    /** Opens the URL in the browser. */
    public static void openWeb(Context context, String url) {
        startView(context, url);
    }

    /**
     * http(s) pages load in the WebView itself; other schemes (weixin://, tel: ...) go to the app
     * that handles them.
     */
    public static boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        startView(webView.getContext(), url);
        return true;
    }

    private static void startView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AppUtils", "no app for " + url);
        }
    }

    /** Whether wired headphones or a headset are plugged in. */
    @SuppressWarnings("deprecation")
    public static boolean checkIsWired() {
        AudioManager audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    /** Length of the audio file in milliseconds, 0 when it cannot be read. */
    public static float getAudioDuring(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(BaseApplication.getContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Float.parseFloat(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** 16-bit PCM samples as floats in [-1, 1). */
    public static float[] shortArrayToFloatArray(short[] samples) {
        float[] result = new float[samples.length];
        for (int i = 0; i < samples.length; i++) {
            result[i] = samples[i] / 32768f;
        }
        return result;
    }
}
