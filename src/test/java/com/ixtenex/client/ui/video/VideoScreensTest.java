/*
 * Checks the video list and video detail screens against the backend. The first test pages the
 * list, taps a row, builds the detail screen from the captured intent, and checks its adapters. It
 * then taps share and polls the backend until the course's share count rises by one. The second
 * test opens a detail screen before the list. A tap in the list then closes the list and sends the
 * detail screen the tapped course. The third test hands a refreshing list an empty response and
 * checks that only the empty view remains. clickItem performs the layout a RecyclerView needs
 * before a row can be clicked. shareNum reads the share count over HTTP, without going through the
 * app.
 */
package com.ixtenex.client.ui.video;

import static com.ixtenex.client.AppTestSupport.resetClickDebounce;
import static com.ixtenex.client.AppTestSupport.startBackend;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.manager.ActivityStack;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.module.video.VideoListBean;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;
import com.ixtenex.client.ui.video.detail.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class VideoScreensTest {

    @Before
    public void setUp() {
        startBackend();
        // ActivityStack is static, so screens left over from earlier tests are cleared here and
        // each test sees only the screens it builds itself.
        ActivityStack.activityStack.clear();
        resetClickDebounce();
    }

    /** The list pages through the videos, a tap opens one, the detail plays it and counts a share. */
    @Test
    public void listOpensDetailWhichPlaysListsAndCountsShare() throws Exception {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // the first refresh starts 100 ms after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> list.adapter.getData().size() == 5);
        assertEquals("零基础学唱歌：气息入门", list.adapter.getData().get(0).getTitle());
        // the whole seed fits the first page of 20: the next page index is 2 and nothing more loads
        assertEquals(2, list.loadMoreHelper.getPageIndex());

        clickItem(list.mRecycleView, 1);
        // The intent is only recorded, not started, so the next step builds the detail screen from
        // it by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());

        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The detail screen loads its data asynchronously, so the checks wait until data is set.
        waitUntil(() -> detail.data != null);
        assertEquals("唱准每一个音：音准训练", detail.titleText.getText().toString());
        assertEquals(View.VISIBLE, detail.mShare.getVisibility());
        // course 2 is in series 1 with course 1; its labels come with it
        assertEquals(2, detail.courseAdapter.getData().size());
        assertEquals(1, detail.labelAdapter.getData().size());
        assertEquals(3, detail.recommendAdapter.getData().size());
        // A position of 0 means the video is not yet playing at a later point.
        assertEquals(0, detail.mVideo.getCurrentPositionWhenPlaying());

        // The count is read from the server before the click, so the check does not depend on the
        // seeded value. The wait then succeeds only once it reaches before + 1.
        int before = shareNum(2);
        detail.mShare.performClick();
        waitUntil(() -> shareNum(2) == before + 1);
    }

    /** With a detail screen open, a tap in the list it opened hands it the new course and the list closes. */
    @Test
    public void listTapWithDetailOpenSendsItTheCourse() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoId", 1);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.data != null);

        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> list.adapter.getData().size() == 5);
        // Row 3 holds the course with id 4, which the detail screen is expected to switch to.
        clickItem(list.mRecycleView, 3);
        assertTrue(list.isFinishing());
        // The list hands the course over without starting a new screen, so the already open detail
        // screen reloads its data for id 4.
        waitUntil(() -> detail.data.getId() == 4);
        assertEquals(4, detail.videoId);
    }

    /** A refresh that finds no videos leaves an empty list, its empty view showing. */
    @Test
    public void anEmptyRefreshEmptiesTheList() {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> list.adapter.getData().size() == 5);
        // This starts a refresh whose loader supplies null. The next line then hands the list an
        // empty success response directly.
        list.loadMoreHelper.onRefresh(() -> null);
        list.onVideoListLoaded(GsonUtil.fromJson("{\"msg\":\"success\",\"data\":[]}", VideoListBean.class));
        assertEquals(0, list.adapter.getData().size());
        // With no data the adapter still reports one item, the empty view.
        assertEquals(1, list.adapter.getItemCount());
    }

    private static void clickItem(androidx.recyclerview.widget.RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Runs the tasks posted during layout before the view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the item_all child, not to the row's root view.
        View item = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_all);
        // performClick returns true only when a click listener is set, so this also checks that
        // the row is wired.
        assertTrue(item.performClick());
        // Runs the work the click posted, such as starting a screen or finishing the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shareNum(int id) {
        // Opens the course detail URL on the backend. The try-with-resources block closes the
        // stream even when parsing fails.
        try (InputStream in = new URL(BackendServer.url() + "api/course/detail?id=" + id).openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(json).getAsJsonObject()
                    .getAsJsonObject("data").get("shareNum").getAsInt();
        } catch (Exception e) {
            // Any failure becomes an unchecked exception, so callers such as the waitUntil lambdas
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
