/*
 * Plays one course video and shows its details, lessons and recommended courses, switching to
 * another course in place when a lesson, a recommendation or a ChangeVideoDataEvent picks a new
 * id. start passes the id as the "videoId" extra; initView reads it and builds the player, a
 * header view and three adapters, and initData asks the presenter for the detail. The presenter's
 * answer comes back through showDetail, which stores it in data, starts playback and fills the
 * header and lists. videoId names what to load next, and data is what sharing and the stay-time
 * report read.
 */
package com.ixtenex.client.ui.video.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.SimpleSpacesItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.ControlViewListener;
import com.umeng.analytics.MobclickAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.event.ChangeVideoDataEvent;
import com.ixtenex.client.module.video.VideoDetailBean;
import com.ixtenex.client.ui.video.VideoListActivity;
import com.ixtenex.client.ui.video.adapter.CourseVideoAdapter;
import com.ixtenex.client.ui.video.adapter.LabelAdapter;
import com.ixtenex.client.ui.video.adapter.VideoDetailListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter> implements VideoDetailContract.View {

    @BindView(R.id.mVideo)
    public NormalGSYVideoPlayer mVideo;
    @BindView(R.id.mClose)
    public ImageView mClose;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mAsk)
    public TextView mAsk;
    @BindView(R.id.mReserve)
    public TextView mReserve;
    @BindView(R.id.mShare)
    public ImageView mShare;
    /**
     * Id of the course to load; handlers change it before each reloadVideo call, and it is 0 when
     * the launching intent lacks the extra.
     */
    public int videoId;
    public VideoDetailListAdapter recommendAdapter;
    /**
     * Views inside the inflated header; they stay null until initView looks them up, which is why
     * showDetail checks titleText.
     */
    public TextView titleText;
    public TextView levelText;
    public TextView timeText;
    public TextView peopleText;
    public TextView descText;
    public RecyclerView tagView;
    public LabelAdapter labelAdapter;
    public RoundedImageView teacherIcon;
    public TextView teacherName;
    public TextView teacherDesc;
    public TextView courseSizeText;
    public RecyclerView courseList;
    public CourseVideoAdapter courseAdapter;
    /**
     * Wall-clock milliseconds captured in initView; onDestroy reports the whole seconds elapsed
     * since then.
     */
    public long startTime;
    /**
     * When positive, showDetail seeks to this many seconds instead of starting playback from the
     * beginning.
     */
    public int seekSeconds;
    public TextView levelClText;
    /**
     * Last loaded detail; null until the first showDetail, and sharing and the stay-time report do
     * nothing while it is null.
     */
    public VideoDetailBean.DataBean data;

    /**
     * The "videoId" key must match the one initView reads.
     */
    public static void start(Context mContext, int videoId) {
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        // Requests the detail for the current videoId; the result arrives in showDetail or, on
        // failure, in onError.
        presenter.loadDetail(videoId);
    }

    @Override
    public void initView() {
        // Timing starts before any data loads, so the reported stay time includes loading.
        startTime = System.currentTimeMillis();
        StatusBarUtil.setMode(getActivity(), false, Color.BLACK);
        videoId = getIntent().getIntExtra("videoId", 0);

        NormalVideoInitHelper videoInitHelper = new NormalVideoInitHelper();
        videoInitHelper.setupPlayer(mVideo, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<VideoDetailBean.DataBean.RecommendCoursesBean> recommendData = new ArrayList<>();
        recommendAdapter = new VideoDetailListAdapter(recommendData);
        mRecyclerView.setAdapter(recommendAdapter);
        // A tap on a recommendation replaces the current course with that one; unlike the lesson
        // list, it reloads even when the id is unchanged.
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoDetailBean.DataBean.RecommendCoursesBean recommendCoursesBean = recommendAdapter.getItem(position);
            if (recommendCoursesBean != null) {
                videoId = recommendCoursesBean.getId();
                reloadVideo();
            }
        });
        // The header is inflated without a parent and later added as recommendAdapter's header, so
        // it scrolls with the recommendations; its views are looked up once here and reused by
        // every showDetail.
        View head = View.inflate(getActivity(), R.layout.head_video_detail_view, null);
        titleText = head.findViewById(R.id.mHeadTitle);
        levelText = head.findViewById(R.id.mLevel);
        levelClText = head.findViewById(R.id.mLevelCl);
        timeText = head.findViewById(R.id.mTime);
        peopleText = head.findViewById(R.id.mPeople);
        descText = head.findViewById(R.id.mDesc);
        tagView = head.findViewById(R.id.mTagView);
        teacherIcon = head.findViewById(R.id.mTeacherIcon);
        teacherDesc = head.findViewById(R.id.mTeacherDesc);
        teacherName = head.findViewById(R.id.mTeacherName);
        courseSizeText = head.findViewById(R.id.mCourseSize);
        courseList = head.findViewById(R.id.mCourseList);
        TextView mAddWechat = head.findViewById(R.id.mAddWechat);
        ImageView mMore = head.findViewById(R.id.mMore);

        mMore.setOnClickListener(view -> openActivity(VideoListActivity.class));

        mAddWechat.setOnClickListener(view -> WxShareUtil.openMiniProgram(""));
        tagView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        courseList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<VideoDetailBean.DataBean.LabersBean> labelData = new ArrayList<>();
        labelAdapter = new LabelAdapter(labelData);
        ArrayList<VideoDetailBean.DataBean.CourseContentBean> courseData = new ArrayList<>();
        courseAdapter = new CourseVideoAdapter(courseData);
        tagView.setAdapter(labelAdapter);
        courseList.setAdapter(courseAdapter);
        // Reloads only when a different lesson is tapped, so tapping the lesson already shown does
        // not restart playback.
        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoDetailBean.DataBean.CourseContentBean item = courseAdapter.getItem(position);
            if (item != null && videoId != item.getId()) {
                videoId = item.getId();
                reloadVideo();
            }
        });
        recommendAdapter.addHeaderView(head);
        // Leaves blank space below the last row equal to six times the dp_10 dimension, with no
        // spacing between rows.
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_10);
        SimpleSpacesItemDecoration spacesItemDecoration = new SimpleSpacesItemDecoration(0);
        spacesItemDecoration.setBottomEdgeSpacing(6 * spacing);
        mRecyclerView.addItemDecoration(spacesItemDecoration);

        mClose.setOnClickListener(view -> finish());
        // Each tap asks the presenter to record a share for videoId, then opens the share sheet
        // only if a detail has loaded, using its id, title and teacher description.
        mShare.setOnClickListener(view -> {
            presenter.loadBaseData(videoId);
            if (data != null) {
                String url = "https://courses.example/appPage/course_share/index.html?id=" + data.getId();
                ShowPopWinowUtil.showShareLink(getActivity(), url, data.getTitle(), data.getTeacherDesc(), R.drawable.h5img);
            }

        });
        mReserve.setOnClickListener(view -> WxShareUtil.openMiniProgram(""));
        mAsk.setOnClickListener(view -> WxShareUtil.openMiniProgram(""));
    }

    /**
     * Goes through the same presenter path as the first load, so showDetail sets up the player
     * again and replaces every list.
     */
    public final void reloadVideo() {
        presenter.loadDetail(videoId);
    }

    /**
     * Delivered on the main thread, which showDetail needs because it updates views; an event for
     * the id already shown is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeVideoData(ChangeVideoDataEvent event) {
        if (videoId != event.getVideoId()) {
            videoId = event.getVideoId();
            reloadVideo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The stay-time value is "id:seconds" with integer division, so id 12 after 95500 ms sends
     * "12:95".
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (data != null) {
            MobclickAgent.onEvent(getActivity(), "InformationDone_Time", data.getId() + ":" + (System.currentTimeMillis() - startTime) / 1000);
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the activity is finishing, all players are released; otherwise playback is only
        // paused, keeping the player for a later return.
        if (isFinishing()) {
            GSYVideoManager.releaseAllVideos();
        } else {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void showDetail(VideoDetailBean bean) {
        // A missing body or missing data leaves the screen as it was and reports nothing.
        if (bean == null || bean.getData() == null) {
            return;
        }

        // Share appears only once a detail exists; the control listener below then hides and shows
        // it together with the player controls.
        mShare.setVisibility(View.VISIBLE);


        data = bean.getData();
        String courseVideo = bean.getData().getCourseVideo();
        // A new listener is set on each load, replacing the previous one.
        mVideo.setListener(new ControlViewListener() {
            @Override
            public void onControlViewHidden(boolean hidden) {
                if (mShare != null) mShare.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onSpeedToggle(boolean doubleSpeed) {
                if (doubleSpeed) {
                    GSYVideoManager.instance().setSpeed(2.0f, true);
                } else {
                    GSYVideoManager.instance().setSpeed(1.0f, true);
                }
            }
        });
        // The player is set up afresh on each load, so switching courses replaces the stream.
        mVideo.setUp(courseVideo, false, "");
        // A positive seekSeconds is converted to milliseconds, for example 30 becomes 30000, and
        // is used instead of the normal start.
        if (seekSeconds > 0) {
            mVideo.seekTo(Math.max(1, seekSeconds * 1000));

        } else {
            mVideo.startPlayLogic();

        }

        VideoDetailBean.DataBean dataBean = bean.getData();
        // titleText stands in as the check that the header views were found in initView.
        if (titleText != null) {
            titleText.setText(dataBean.getTitle());
            levelText.setText(dataBean.getClevel());
            timeText.setText(dataBean.getCourseTime());
            descText.setText(dataBean.getSynopsis());
            teacherName.setText(dataBean.getTeacherName());
            teacherDesc.setText(dataBean.getTeacherDesc());
            // For 250 buyers and 12 lessons this reads "250人买过 | 共12节".
            peopleText.setText(String.format("%d人买过 | 共%d节", dataBean.getPeopleCount(), dataBean.getCourseCount()));
            // An empty or missing list hides its RecyclerView rather than leaving the previous
            // course's items on screen.
            if (ArrayListUtil.isNotEmpty(dataBean.getLabels())) {
                labelAdapter.setNewData(dataBean.getLabels());
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadCircleImage(teacherIcon, dataBean.getTeacherIcon());
            courseSizeText.setText(String.format("%d节", dataBean.getCourseCount()));
            if (ArrayListUtil.isNotEmpty(dataBean.getCourseContent())) {
                courseAdapter.setNewData(dataBean.getCourseContent());
                courseList.setVisibility(View.VISIBLE);
            } else {
                courseList.setVisibility(View.GONE);
            }
            levelClText.setText(dataBean.getLevel());
        }
        // Recommendations are replaced outside the header check, so they refresh even when the
        // header views are absent.
        recommendAdapter.setNewData(bean.getData().getRecommendCourses());
    }

    @Override
    public void showBaseData(BaseData data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }
}
