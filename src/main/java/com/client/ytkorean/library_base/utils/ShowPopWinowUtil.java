package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The library's own dialogs: the loading dialog of the base screens, the share choice, and the
 * avatar and sex pickers of the user info screen (their choice comes back as an EditUserIconEvent
 * or EditUserSexEvent on EventBus).
 */
public class ShowPopWinowUtil {
    public static final int REQUEST_CODE_CAMERA = 1000;
    public static final int REQUEST_CODE_GALLERY = 1001;

    public static LoadingDialog initDialogNew(Context context) {
        return new LoadingDialog.Builder(context).setMessage("加载中...").setShowMessage(true)
                .setCancelable(true).create();
    }

    public static LoadingDialog initDialogNew(Fragment fragment) {
        return initDialogNew(fragment.getActivity());
    }

    /**
     * Offers to share the link to a WeChat chat or to the WeChat timeline, with imgRes as its
     * thumbnail.
     */
    public static void showShareLink(Context context, String url, String title, String desc, int imgRes) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"微信好友", "朋友圈"}, (dialog, which) -> {
                    if (IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                        // WxShareUtil: 1 is a chat, anything else the timeline.
                        WxShareUtil.shareUrl(context, title, desc, url, which == 0 ? 1 : 2, imgRes);
                    } else {
                        ToastUtil.showToastShort(context, "您还未安装微信");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Lets the user take a photo or pick one; its path is posted as an EditUserIconEvent.
     */
    public static void showTakePhoto(Activity activity) {
        GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                if (resultList != null && resultList.size() > 0) {
                    EventBus.getDefault().post(new EditUserIconEvent(resultList.get(0).getPhotoPath()));
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        };
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "相册"}, (dialog, which) -> openPhotoPicker(which, callback))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Choice 0 takes a photo, any other picks one from the album; the result goes to callback.
     */
    public static void openPhotoPicker(int which, GalleryFinal.OnHanlderResultCallback callback) {
        if (which == 0) {
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, callback);
        } else {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, callback);
        }
    }

    /**
     * Lets the user choose a sex, posted as an EditUserSexEvent: 1 male, 2 female.
     */
    public static void showEditSexDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"男", "女"}, (dialog, which) ->
                        EventBus.getDefault().post(new EditUserSexEvent(which + 1)))
                .setNegativeButton("取消", null)
                .show();
    }
}
