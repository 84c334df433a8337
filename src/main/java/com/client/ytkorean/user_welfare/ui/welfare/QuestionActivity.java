/*
 * Runs a question-and-answer flow laid out like a chat. When a question arrives, showQuestion
 * clears the chat, queues the question text and an optional picture in replies, and builds the
 * option grid. handleMessage then feeds the queued bubbles into the list with delays and finally
 * reveals the options. Tapping Next echoes the answer as a right-side bubble, hides the options
 * and submits after 800 ms, which leads either to the next question or to LoadingActivity.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReplyBean;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题界面
 */
@Route(path = "/Welfare/Welfare")
public class QuestionActivity extends BaseActivity<QuestionPresenter> implements QuestionConstract.View {

    @BindView(R.id.mQuestion)
    public RecyclerView mQuestion;
    @BindView(R.id.mAnim)
    public ImageView mAnim;
    @BindView(R.id.mOptions)
    public RecyclerView mOptions;
    @BindView(R.id.mMult)
    public TextView mMult;
    @BindView(R.id.mNext)
    public TextView mNext;
    @BindView(R.id.rlOption)
    public RelativeLayout rlOption;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initData() {
        presenter.loadQuestion();
    }

    /**
     * The back press is swallowed without calling super, so the back key cannot leave this screen
     * mid-flow.
     */
    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @Override
    public void initView() {

        StatusBarUtil.setImmersionMode(getActivity());
        // 状态栏亮色模式，设置状态栏黑色文字、图标，
        // MIUI设置
        Activity activity = getActivity();
        Window window = activity.getWindow();
        Class clazz = activity.getWindow().getClass();
        // Asks for dark status-bar icons through a vendor window flag read by reflection; on
        // devices without that class or method the exception is swallowed and nothing changes.
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
        } catch (Exception e) {

        }

        //魅族
        try {
            // Second vendor path: ORs a hidden dark-icon bit into a private LayoutParams field and
            // reapplies the attributes; a missing field leaves the window untouched.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, value | bit);
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {

        }

        //Android6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the platform light-status-bar flag gives dark icons, and
            // LAYOUT_FULLSCREEN lets content draw under the status bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        mQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The intro bubble is queued before any question arrives; showQuestion keeps it for the
        // first question because answeredCount is still 0 then.
        replies.add(new ReplyBean.ReplyTextBean(true, String.format("为更好的量身定制学习计划帮助\n小可爱快速提升%s能力，问一下你！", "音乐")));
        questionAdapter = new QuestionAdapter(new ArrayList<>());
        mQuestion.setAdapter(questionAdapter);

        mNext.setOnClickListener(v -> {
            // Multi-select joins every flagged option with commas and then drops the trailing
            // comma, e.g. flags [1,0,1] over A, B, C give "A,C".
            if (answerType == 1) {
                if (optionAdapter.selectedFlags == null) {
                    showToast("空");
                    return;
                }
                StringBuffer selectOption = new StringBuffer();
                for (int i = 0; i < optionAdapter.selectedFlags.length; i++) {
                    if (optionAdapter.selectedFlags[i] == 1) {
                        String option = optionAdapter.getItem(i);
                        selectOption.append(option + ",");
                    }
                }
                // With nothing flagged the buffer is empty, so the user is asked to pick at least
                // one option and no request is sent.
                if (selectOption.length() <= 0) {
                    showToast("至少选择一个~");
                    return;
                }

                questionAdapter.addData(new ReplyBean.ReplyTextBean(false, selectOption.substring(0, selectOption.length() - 1)));

                // The options stay hidden until handleMessage has shown every bubble of the next
                // question.
                rlOption.setVisibility(View.GONE);

                answeredCount++;

                // The 800 ms pause lets the echoed answer appear before the request; the null
                // check skips the submit if presenter is null when the delay ends.
                mQuestion.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(presenter != null){
                            presenter.submitAnswer(questionBean.getData().getId(), selectOption.substring(0, selectOption.length() - 1));
                        }
                    }
                }, 800);
            } else {
                // In single select, -1 means no option has been tapped, so Next does nothing.
                int selectedPosition = optionAdapter.selectedPosition;
                if (selectedPosition == -1)
                    return;
                String option = optionAdapter.getItem(selectedPosition);
                questionAdapter.addData(new ReplyBean.ReplyTextBean(false, option));

                rlOption.setVisibility(View.GONE);

                answeredCount++;

                mQuestion.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The answer is read again from selectedPosition when the delay ends, not
                        // from the option captured above.
                        presenter.submitAnswer(questionBean.getData().getId(), optionAdapter.getItem(optionAdapter.selectedPosition));
                    }
                }, 800);
            }
        });
    }

    /**
     * Rebuilt for every question in showQuestion; the Next handler reads its selection state.
     */
    public OptionAdapter optionAdapter;
    public QuestionAdapter questionAdapter;
    /**
     * The current question's type: 1 means multi-select, and any other value means single select.
     */
    public int answerType;
    /**
     * The last value passed to showQuestion, kept so the delayed submit can send its id.
     */
    public QuestionBean questionBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Messages for the current question, in order. handleMessage adds them to questionAdapter one
     * at a time.
     */
    public List<MultiItemEntity> replies = new ArrayList<>();

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 200 is the feed tick: each tick adds the next queued bubble, and the tick after
        // the last bubble reveals the options.
        if (msg.what == 200) {

            if (replyIndex <= replies.size() - 1) {
                questionAdapter.addData(replies.get(replyIndex));
                replyIndex++;
                // The wait is 1200 ms before a bubble that is not the last, and 500 ms before the
                // last bubble and before the reveal; with three replies the gaps are 1200, 500 and
                // 500.
                if(replyIndex < replies.size() - 1){
                    handler.sendEmptyMessageDelayed(200, 1200);
                }else {
                    handler.sendEmptyMessageDelayed(200, 500);
                }

            } else {
                rlOption.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Incremented on each submitted answer; showQuestion only checks whether it is non-zero.
     */
    public int answeredCount = 0;
    /**
     * Index of the next entry in replies to show; reset to 0 for each question.
     */
    public int replyIndex = 0;

    @Override
    public QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    /**
     * 显示问题 并处理回复列表 以及处理选项
     *
     * @param questionBean 问题对象
     */
    @Override
    public void showQuestion(QuestionBean questionBean) {
        this.questionBean = questionBean;
        // A null bean or missing data leaves the current chat and options unchanged.
        if (questionBean == null || questionBean.getData() == null) {
            return;
        }
        //先移除之前的回复消息记录
        while (questionAdapter.getData().size() > 0) {
            questionAdapter.remove(0);
        }
        replyIndex = 0;
        // Queued before replies is rebuilt below; the 500 ms delay gives this method time to
        // finish first.
        handler.sendEmptyMessageDelayed(200, 500);
        // On the first question the intro bubble from initView stays in front; later questions
        // start with an empty queue.
        if (answeredCount != 0) {
            replies.clear();
        }
        replies.add(new ReplyBean.ReplyTextBean(true, questionBean.getData().getQuestion()));

        // A question image becomes a one-picture ReplyPictureBean queued after the text bubble.
        if (!TextUtils.isEmpty(questionBean.getData().getImage())) {
            List<ReplyBean.ReplyPictureBean.ReplyPictureData> imgList = new ArrayList<>();
            ReplyBean.ReplyPictureBean.ReplyPictureData pictureData = new ReplyBean.ReplyPictureBean.ReplyPictureData();
            pictureData.setImageUrl(questionBean.getData().getImage());
            imgList.add(pictureData);
            replies.add(new ReplyBean.ReplyPictureBean(imgList));
        }

        answerType = questionBean.getData().getType();
        if (answerType == 1) {
            mMult.setText("可多选");
        } else {
            mMult.setText("请选择");
        }
        List<String> opts = questionBean.getData().getOptions();
        RecyclerView.LayoutManager layoutManager;
        // More than four options use three columns and fewer use two, e.g. 5 options fill rows of
        // 3 and 2, while 4 options fill rows of 2 and 2.
        if (opts.size() > 4)
            layoutManager = new GridLayoutManager(getActivity(), 3);
        else
            layoutManager = new GridLayoutManager(getActivity(), 2);
        mOptions.setLayoutManager(layoutManager);
        // A new adapter for each question resets all selections, and its mode follows answerType,
        // so a type-1 question gets per-option flags.
        optionAdapter = new OptionAdapter(opts, answerType);
        mOptions.setAdapter(optionAdapter);
        optionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Multi-select flips the tapped flag between 0 and 1 and redraws only that cell;
            // single select moves the one selection and redraws the whole list.
            if (optionAdapter.mode == 1) {
                if (optionAdapter.selectedFlags[position] == 1) {
                    optionAdapter.selectedFlags[position] = 0;
                } else {
                    optionAdapter.selectedFlags[position] = 1;

                }
                optionAdapter.notifyItemChanged(position);//刷新该选项

            } else {
                optionAdapter.setSelectedPosition(position);
            }

        });
    }

    /**
     * errorMessage is not used; openActivityAndFinish moves on to LoadingActivity.
     */
    @Override
    public void navigateToLoading(String errorMessage) {
        openActivityAndFinish(LoadingActivity.class);
    }
}
