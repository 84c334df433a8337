/*
 * Builds the pages of a looping 3D banner pager from a list of banner items, one inflated page per
 * virtual position. instantiateItem maps each position onto the list by modulo, loads a foreground
 * image and a middle image with Glide, and wires clicks to openBannerTarget. openBannerTarget logs
 * an analytics event, posts a SaveUserOperationEvent on the default EventBus, and then opens a web
 * page or a mini program depending on the item's URL and its prizeOpen flag. The items field must
 * be set before the pager first asks for the count.
 */
package com.ixtenex.client.widgets.banner3d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.module.main.PopularVideoBean;
import com.ixtenex.client.ui.web.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ForegroundAdapter extends PagerAdapter {
    /**
     * Read by getCount and instantiateItem; an empty list gives a count of 0, so instantiateItem
     * is never asked for a page.
     */
    public List<PopularVideoBean.DataBean.HomeSmallBean> items;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Virtual positions wrap onto the list, e.g. position 7 with 3 items uses items.get(1).
        PopularVideoBean.DataBean.HomeSmallBean homeBigBean = items.get(position % items.size());
        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_3d_foreground, container, false);
        SensorLayout sensorLayout = layout.findViewById(R.id.sensor_layout);
        ImageView midImage = layout.findViewById(R.id.iv_mid);
        ImageView foregroundImage = layout.findViewById(R.id.iv_foreground);
        // Each page inflates a fresh SensorLayout, so the direction and the ±60 limits on both
        // axes are set again for every page.
        sensorLayout.setDirection(-1);
        sensorLayout.setDegreeXMax(60);
        sensorLayout.setDegreeXMin(-60);
        sensorLayout.setDegreeYMax(60);
        sensorLayout.setDegreeYMin(-60);
        if (!TextUtils.isEmpty(homeBigBean.getForegroundUrl())) {
            // Loads go through the application context rather than the page's context, so they are
            // not tied to the hosting activity's lifecycle.
            Glide.with(BaseApplication.getContext()).load(homeBigBean.getForegroundUrl()).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Returning false lets Glide do its normal failure handling on the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return configureGif((Drawable) resource);
                }

                public boolean configureGif(Drawable drawable) {
                    // A loop count of -1 makes an animated GIF repeat forever; other drawables
                    // pass through unchanged.
                    if (drawable instanceof GifDrawable) {
                        //如果是gif
                        ((GifDrawable) drawable).setLoopCount(-1);
                    }
                    // Returning false leaves Glide to put the resource into the ImageView itself.
                    return false;
                }
            }).into(foregroundImage);
            foregroundImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout when the item has
            // no foreground URL.
            foregroundImage.setVisibility(View.INVISIBLE);
        }
        // The middle image falls back to the item's plain image URL when no middle image URL is
        // set; if both are empty the view is hidden.
        String url = homeBigBean.getMiddleImageUrl();
        if (TextUtils.isEmpty(url)) {
            url = homeBigBean.getImageUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(BaseApplication.getContext()).load(url).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return configureGif((Drawable) resource);
                }

                public boolean configureGif(Drawable drawable) {
                    if (drawable instanceof GifDrawable) {
                        //如果是gif
                        ((GifDrawable) drawable).setLoopCount(-1);
                    }
                    return false;
                }
            }).into(midImage);
            midImage.setVisibility(View.VISIBLE);
        } else {
            midImage.setVisibility(View.INVISIBLE);
        }
        // The tag holds the virtual pager position, not the list index.
        layout.setTag(position);
        // Both the middle image and the sensor layout open the same target, using the container's
        // context captured above.
        midImage.setOnClickListener(v -> openBannerTarget(homeBigBean, context));
        sensorLayout.setOnClickListener(v -> openBannerTarget(homeBigBean, context));
        // The same view is returned as the page key, which isViewFromObject compares by identity
        // and destroyItem removes.
        container.addView(layout);
        return layout;
    }

    @Override
    public int getCount() {
        // More than one item reports Integer.MAX_VALUE pages, so the pager can
        // keep scrolling. instantiateItem maps each virtual position back onto the list.
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
        // Pages are not reused; each one is removed when the pager drops it and inflated again if
        // it comes back.
        container.removeView((View) object);
    }

    public void openBannerTarget(PopularVideoBean.DataBean.HomeSmallBean homeSmallBean, Context context) {

        String url = homeSmallBean.getGotoUrl();
        String operaDesc = homeSmallBean.getBottomContent();
        // The analytics event and the EventBus post happen before the login check, so they fire
        // even when a prize banner then skips navigation.
        MobclickAgent.onEvent(context, "home_clockin", url);
        EventBus.getDefault().post(new SaveUserOperationEvent("banner", homeSmallBean.getExtendString()));
        // With prizeOpen 1, navigation happens only when BaseApplication.isLogin(context) passes.
        // Otherwise both branches behave the same: a non-empty URL opens the web page, and an
        // empty one opens the mini program path.
        if (homeSmallBean.getPrizeOpen() == 1) {
            if (BaseApplication.isLogin(context)) {
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.startWebViewWithExtras(context, url, context.getResources().getString(R.string.app_name), true, true, null, null, operaDesc, homeSmallBean.getWinWeixin(), homeSmallBean.getMiniprogramPath(), homeSmallBean.getExtendString());
                } else {
                    WxShareUtil.openMiniProgram(homeSmallBean.getMiniprogramPath());
                }
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.startWebViewWithExtras(context, url, context.getResources().getString(R.string.app_name), true, true, null, null, operaDesc, homeSmallBean.getWinWeixin(), homeSmallBean.getMiniprogramPath(), homeSmallBean.getExtendString());
            } else {
                WxShareUtil.openMiniProgram(homeSmallBean.getMiniprogramPath());
            }
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Matches because instantiateItem returns the page view itself as its key.
        return view == o;
    }
}
