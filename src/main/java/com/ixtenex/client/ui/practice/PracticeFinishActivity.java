/*
 * Shows the result screen after a rhythm or singing practice: a song name, score, level image,
 * total count and time, and a list of note groups. A caller starts it through startRhythmResult or
 * startSingResult, which put the practice data into the Intent. onPreInit reads those extras and,
 * for rhythm results, splits the played notes and the user's hits into one SummaryBean per stress
 * point. initView then fills the header from the result and gives summaryList to
 * PracticeFinishAdapter. Clicks from the bound views come back through onViewClicked.
 */
package com.ixtenex.client.ui.practice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.ixtenex.client.R;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.module.practice.ExerciseBean;
import com.ixtenex.client.module.practice.PracticeResultBean;
import com.ixtenex.client.module.practice.RhythmPointBean;
import com.ixtenex.client.module.practice.SummaryBean;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

import unnamed.StringUtils2;

public class PracticeFinishActivity extends BaseActivity<PracticeFinishPresenter> implements PracticeFinishContract.View {


    /**
     * Built in initView over the same summaryList instance that onPreInit filled.
     */
    public PracticeFinishAdapter adapter;
    public ImageView iv_left;
    public TextView tvTitle;
    public TextView tv_song_name;
    public TextView tv_all_count;
    public TextView tv_all_time;
    public ImageView iv_level;
    public TextView tv_score;
    public ShadowRelativeLayout sl_rhythm;
    public TextView tv_song_name_2;
    public RecyclerView rv;

    /**
     * Practice mode read from the "mType" extra: 1 is rhythm practice, 2 is singing practice. It
     * decides whether sl_rhythm is shown and which practice screen "practice again" resets.
     */
    public int mType;//1是节奏练习，2是演唱练习
    public ExerciseBean.DataBean exerciseData;
    public PracticeResultBean.DataBean resultData;
    /**
     * One entry per group of notes. An optional leading group holds the notes that end before the
     * first stress point; after it comes one group per stress point, in stress-point order.
     */
    public List<SummaryBean> summaryList;

    /**
     * Puts the song data, the result and the three rhythm lists into the Intent under the keys
     * that onPreInit reads, with mType 1. Nothing is started if the calling activity is no longer
     * alive.
     */
    public static void startRhythmResult(Activity mContext, ExerciseBean.DataBean exerciseData, PracticeResultBean.DataBean resultBeanData, ArrayList<MidiNote> mPlayer, ArrayList<RhythmPointBean> mRightUserData, ArrayList<RhythmPointBean> mStressPointList){
        if (!BaseApplication.isActivityAlive(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, PracticeFinishActivity.class);
        intent.putExtra("bean", exerciseData);
        intent.putExtra("resultBean", resultBeanData);
        intent.putExtra("subDataList",mPlayer);
        intent.putExtra("userDataList",mRightUserData);

        intent.putExtra("stressPointList",mStressPointList);//重音点结果


        intent.putExtra("mType", 1);
        mContext.startActivity(intent);
    }

    /**
     * Singing results carry no note or hit lists, so onPreInit builds no groups and the list stays
     * empty.
     */
    public static void startSingResult(Activity mContext, ExerciseBean.DataBean exerciseData, PracticeResultBean.DataBean resultBeanData){
        if (!BaseApplication.isActivityAlive(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, PracticeFinishActivity.class);
        intent.putExtra("bean", exerciseData);
        intent.putExtra("resultBean", resultBeanData);
        intent.putExtra("mType", 2);
        mContext.startActivity(intent);
    }

    @Override
    public void onPreInit() {
        // A missing extra falls back to 1, so the screen is then handled as a rhythm result.
        mType = getIntent().getIntExtra("mType",1);
        if (getIntent().hasExtra("bean")){
            exerciseData = (ExerciseBean.DataBean) getIntent().getSerializableExtra("bean");
        }
        if (getIntent().hasExtra("resultBean")){
            resultData = (PracticeResultBean.DataBean) getIntent().getSerializableExtra("resultBean");
        }
        summaryList = new ArrayList<>();
        List<MidiNote> mPlayerList = null;
        if (getIntent().hasExtra("subDataList")) {
            ArrayList<MidiNote> mPlayer = getIntent().getParcelableArrayListExtra("subDataList");
            if (mPlayer != null) {
                mPlayerList = new ArrayList<>();
                mPlayerList.addAll(mPlayer);
                // Grouping only happens when there is at least one stress point; with none,
                // summaryList stays empty.
                ArrayList<RhythmPointBean> mStressPointList = getIntent().getParcelableArrayListExtra("stressPointList");
                if (mStressPointList != null&&mStressPointList.size()>0){
                    // endN is set to the index of the last note, counting from the start, that
                    // ends strictly before the first stress point. The scan stops at the first
                    // note that does not. Example: notes A(0-100), B(100-200), C(250-400),
                    // D(400-500) with a first point at 300 give endN = 1, so A and B form the
                    // leading group.
                    int endN = -1;
                    for (int i = 0; i < mPlayerList.size(); i++) {
                        if (mPlayerList.get(i).getEndTime() < mStressPointList.get(0).getTime()){
                            endN = i;
                        } else {
                            break;
                        }
                    }
                    // The leading group is only made when at least one note ends before the first
                    // point. Its pointTime is placed one rhythm length before that point; in the
                    // example above, with a rhythm length of 100, that is 300 - 100 = 200.
                    // setPoint(false) marks it as not tied to a stress point.
                    if (endN!=-1){
                        SummaryBean summaryBean = new SummaryBean();
                        summaryBean.setDataList(mPlayerList.subList(0, endN + 1));
                        if (exerciseData!=null){
                            summaryBean.setPointTime((long) (mStressPointList.get(0).getTime()-exerciseData.getRhythmLength()));
                            summaryBean.setRhythmLength(exerciseData.getRhythmLength());
                        }
                        summaryBean.setPoint(false);
                        summaryList.add(summaryBean);
                        //去除已经分离过的音符
                        mPlayerList = mPlayerList.subList(endN+1,mPlayerList.size());

                    }
                    //开始分离剩余的音符

                    for (int i = 0; i < mStressPointList.size(); i++) {
                        List<MidiNote> subData = new ArrayList<>();
                        RhythmPointBean rhythmPointData = mStressPointList.get(i);
                        RhythmPointBean rhythmPointNext;
                        // The next point bounds the current group. It is null for the last point,
                        // and that group then takes every remaining note that starts at or after
                        // the point.
                        if (i+1<mStressPointList.size()){
                            rhythmPointNext = mStressPointList.get(i+1);
                        }else {
                            rhythmPointNext = null;
                        }

                        if (rhythmPointData!=null){
                            for (int j = 0; j < mPlayerList.size(); j++) {
                                MidiNote message = mPlayerList.get(j);

                                // A note joins group i when it ends before point i (checked only
                                // for the first point, and only when a second point exists), or
                                // covers point i, or lies fully between point i and the next
                                // point, or starts at or after the last point. A long note that
                                // covers two points lands in both groups. Tracing the example with
                                // points at 300 and 450: C(250-400) covers 300 and goes to group
                                // 0; D(400-500) ends after 450, so it only goes to group 1.
                                if (i == 0 && rhythmPointNext!=null && message.getEndTime() <= rhythmPointData.getTime()) {
                                    subData.add(message);
                                } else if (message.getStartTime() <= rhythmPointData.getTime() && message.getEndTime() >= rhythmPointData.getTime()) {
                                    subData.add(message);
                                } else if (rhythmPointNext!=null && message.getStartTime() >= rhythmPointData.getTime() && message.getEndTime() <= rhythmPointNext.getTime()) {
                                    subData.add(message);
                                } else if (rhythmPointNext==null && message.getStartTime() >= rhythmPointData.getTime()) {
                                    subData.add(message);
                                }

                            }

                            SummaryBean summaryBean = new SummaryBean();
                            summaryBean.setDataList(subData);
                            summaryBean.setPointTime(rhythmPointData.getTime());
                            if (exerciseData!=null){
                                summaryBean.setRhythmLength(exerciseData.getRhythmLength());
                            }

                            summaryBean.setPoint(true);
                            summaryList.add(summaryBean);

                        }
                    }

                }
            }
        }
        List<RhythmPointBean> mRightUserData = null;
        if (getIntent().hasExtra("userDataList")){
            mRightUserData = getIntent().getParcelableArrayListExtra("userDataList");
        }

        // User hits are only split when there is at least one group and at least one hit;
        // otherwise no group gets a user list.
        if (summaryList.size()>0&&mRightUserData!=null&&mRightUserData.size()>0){
            long rhythmLength = 0;

            if (exerciseData!=null){
                // The shared width starts at the exercise rhythm length and is raised to the
                // widest group span, measured from the first note's start to the last note's end.
                // Only groups with two or more notes are measured. Without exerciseData it stays
                // 0, and the loop below still writes 0 into every group.
                rhythmLength = (long) exerciseData.getRhythmLength();
                //取各段音符中最长的时长
                for (int i = 0; i < summaryList.size(); i++) {
                    SummaryBean bean = summaryList.get(i);
                    List<MidiNote> dataList = bean.getDataList();
                    if (dataList.size()>1){
                        long newRhythmLength = dataList.get(dataList.size() - 1).getEndTime() - dataList.get(0).getStartTime();
                        if (rhythmLength < newRhythmLength){
                            rhythmLength = newRhythmLength;
                        }
                    }

                }
            }
            //开始分离P点之间的用户弹奏数据
            for (int i = 0; i < summaryList.size(); i++) {
                List<RhythmPointBean> subData = new ArrayList<>();
                SummaryBean data = summaryList.get(i);
                // Every group gets the same width, so all rows are drawn on one time scale.
                data.setRhythmLength(rhythmLength);
                SummaryBean summaryNext;
                if (i+1<summaryList.size()){
                    summaryNext = summaryList.get(i+1);
                }else {
                    summaryNext = null;
                }
                for (int j = 0; j < mRightUserData.size(); j++) {
                    RhythmPointBean bean = mRightUserData.get(j);
                    // A hit belongs to a group when its time is at or after that group's pointTime
                    // and before the next group's pointTime; the last group has no upper bound.
                    // Hits earlier than pointTime are skipped. When the first hit at or past the
                    // next pointTime is found, the list is cut to start there, so the next group
                    // does not scan the hits already passed. Example with pointTimes 200, 300 and
                    // 450 and hits at 210, 320 and 460: each group gets one hit.
                    if (summaryNext!=null&&bean.getTime() >= data.getPointTime() && bean.getTime() < summaryNext.getPointTime()
                            || summaryNext==null&&bean.getTime() >= data.getPointTime()) {
                        subData.add(bean);
                    }else if (bean.getTime() >= data.getPointTime()) {
                        //提早结束循环，下一段从这里继续
                        mRightUserData = mRightUserData.subList(j, mRightUserData.size());
                        break;
                    }
                }
                data.setUserDataList(subData);
            }
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Both song-name views are left as the layout sets them when there is no exercise or its
        // name is empty.
        if (exerciseData!=null&&!TextUtils.isEmpty(exerciseData.getSongName())){
            tv_song_name.setText(exerciseData.getSongName());
            tv_song_name_2.setText(getString(R.string.practice_finish_tip_9,exerciseData.getSongName()));
        }
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        tvTitle.setText(R.string.practice_finish_title);
        StatusBarUtil.setMode(this, false, Color.parseColor("#000031"));
        iv_left.setImageResource(R.drawable.icon_fanhui);
        if (mType == 1) {
            // The rhythm section is only made visible here for rhythm results (mType 1).
            sl_rhythm.setVisibility(View.VISIBLE);
        }
        if (resultData!=null){
            ImageLoader.getInstance().loadImage(iv_level,resultData.getImage());
            tv_score.setText(getString(R.string.practice_finish_tip_5,resultData.getScore()));
            tv_all_count.setText(StringUtils.getColorStr(this, getString(R.string.practice_finish_tip_3, resultData.getCount()), String.valueOf(resultData.getCount()), R.style.PracticeFinishTxStyle));
            // Under a minute the time is shown in seconds; from 60 up it is whole minutes by
            // integer division, so 125 seconds shows as 2. In both cases the number is styled with
            // PracticeFinishTxStyle.
            if (resultData.getSecond() < 60) {
                tv_all_time.setText(StringUtils.getColorStr(this, getString(R.string.practice_finish_tip_44, resultData.getSecond()), String.valueOf(resultData.getSecond()), R.style.PracticeFinishTxStyle));
            } else {
                tv_all_time.setText(StringUtils.getColorStr(this, getString(R.string.practice_finish_tip_4, resultData.getSecond() / 60), String.valueOf(resultData.getSecond() / 60), R.style.PracticeFinishTxStyle));
            }
        }


        adapter = new PracticeFinishAdapter(summaryList);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        rv.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_finish;
    }

    @Override
    public PracticeFinishPresenter createPresenter() {
        return new PracticeFinishPresenter(this);
    }

    /**
     * Only three ids are handled here; a click from any other bound view, such as bt_into, matches
     * no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Leaving this screen also finishes any open rhythm or singing practice screen, so
                // the user does not go back into a finished practice.
                MyActivityManager.instance.getAndFinishActivity(RhythmPracticeActivity.class);
                MyActivityManager.instance.getAndFinishActivity(SingPracticeActivity.class);
                closeActivity();

                break;
            case R.id.btn_re://重新练习
                // The practice screen that matches mType is reset while it is still on the back
                // stack. finish() then returns the user to it, ready to play again; if that screen
                // is not found, this screen only closes.
                if (mType == 1) {
                    if (MyActivityManager.instance.findActivity(RhythmPracticeActivity.class)!=null){
                        MyActivityManager.instance.findActivity(RhythmPracticeActivity.class).resetPractice();
                    }
                }else {
                    if (MyActivityManager.instance.findActivity(SingPracticeActivity.class)!=null){
                        MyActivityManager.instance.findActivity(SingPracticeActivity.class).resetPractice();
                    }
                }



                finish();
            break;
            case R.id.btn_share:
                // The share link is built from the result's id, and the share title is filled in
                // with the score.
                String urlStr = StringUtils2.newBuilder("https://www.practice.example/appPage/share/share.html?id=").append(resultData.getId()).toString();
               ShowPopWinowUtil.showShareLink(getActivity(), urlStr, getString(R.string.share_title, resultData.getScore()), getString(R.string.share_desc), R.drawable.h5img);

                break;
        }
    }
}
