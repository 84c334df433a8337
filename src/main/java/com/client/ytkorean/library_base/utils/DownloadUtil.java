package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file on a background thread. The bytes go to "path.tmp" first and the
 * file is renamed to path only when complete, so a file found at path is always whole. The
 * listener is called on the download thread.
 */
public class DownloadUtil {

    public static void download(String url, String path, DownloadListener listener) {
        listener.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onFail("bad url: " + url);
            return;
        }
        ApiClient.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onFail("HTTP " + response.code());
                        return;
                    }
                    File file = new File(path);
                    writeFile(body, file, listener);
                    listener.onFinish(file.getPath());
                } catch (IOException e) {
                    listener.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * Saves a picture under the public Pictures folder (or, when temporary, the app's cache folder,
     * java.io.tmpdir) with the last path segment of the URL as its name.
     */
    public static void downloadPicture(String url, DownloadListener listener, boolean temporary) {
        File dir = temporary ? new File(System.getProperty("java.io.tmpdir"))
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.isEmpty()) {
            name = "picture_" + System.currentTimeMillis() + ".jpg";
        }
        download(url, new File(dir, name).getPath(), listener);
    }

    /**
     * Tells the media store about a saved picture so that the gallery shows it.
     */
    public static void updatePhotoMedia(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    private static void writeFile(ResponseBody body, File file, DownloadListener listener) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File tmp = new File(file.getPath() + ".tmp");
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
        }
        if (total <= 0) {
            listener.onProgress(100);
        }
        if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }
}
