/*
 * Stand-in for the galleryfinal image picker (cn.finalteam.galleryfinal), which Maven Central does
 * not serve. Plain: it shows no picker, and every open reports to the caller's callback that no
 * photo was picked.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        noPhoto(requestCode, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        noPhoto(requestCode, callback);
    }

    private static void noPhoto(int requestCode, OnHanlderResultCallback callback) {
        if (callback != null) {
            callback.onHanlderFailure(requestCode, coreConfig == null ? "GalleryFinal not initialised" : "no photo picked");
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
