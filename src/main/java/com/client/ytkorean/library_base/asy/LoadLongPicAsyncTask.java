package com.client.ytkorean.library_base.asy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.client.ytkorean.library_base.event.LoadLongPicEvent;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a long picture (a course introduction) from its URL and cuts it, top to bottom, into
 * pieces no taller than SLICE_HEIGHT pixels, since a view can't draw one bitmap that tall. The
 * pieces are decoded one region at a time, so the whole picture is never held decoded at once.
 * The result is posted as a LoadLongPicEvent with this task; a picture that can't be loaded posts
 * an empty list.
 */
public class LoadLongPicAsyncTask extends AsyncTask<String, Void, List<Bitmap>> {
    public static final int SLICE_HEIGHT = 2048;

    @Override
    protected List<Bitmap> doInBackground(String... urls) {
        List<Bitmap> slices = new ArrayList<>();
        try {
            Request request = new Request.Builder().url(urls[0]).build();
            try (Response response = ApiClient.getClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return slices;
                }
                byte[] bytes = body.bytes();
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(bytes, 0, bytes.length, false);
                int width = decoder.getWidth();
                int height = decoder.getHeight();
                BitmapFactory.Options options = new BitmapFactory.Options();
                for (int top = 0; top < height; top += SLICE_HEIGHT) {
                    Bitmap slice = decoder.decodeRegion(new Rect(0, top, width, Math.min(height, top + SLICE_HEIGHT)), options);
                    if (slice != null) {
                        slices.add(slice);
                    }
                }
                decoder.recycle();
            }
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.d("LoadLongPic", "not loaded: " + e.getMessage());
        }
        return slices;
    }

    @Override
    protected void onPostExecute(List<Bitmap> slices) {
        EventBus.getDefault().post(new LoadLongPicEvent(this, slices));
    }
}
