/*
 * Shows the user's singing grades on a three-axis radar chart and routes taps to the evaluation,
 * practice and sex flows. Setup styles the chart and fills it from grade JSON cached in
 * preferences, and each resume asks the presenter for fresh grades, which come back through
 * showLevels. Evaluation buttons need a nonzero global sex value; otherwise a dialog collects it
 * for the presenter, which calls setSex on success.
 */
package com.ixtenex.client.ui.evaluating;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.module.evaluating.EvaluateLevelBean;
import com.ixtenex.client.ui.evaluating.widgets.EvaluatingSetSexDialog;
import com.ixtenex.client.ui.practice.PracticeListActivity;
import com.ixtenex.client.widgets.radarview.RadarData;
import com.ixtenex.client.widgets.radarview.RadarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 演唱能力评测主页面
 */
public class EvaluatingMainActivity extends BaseActivity<EvaluatingMainPresenter>
		implements EvaluatingMainContract.View {

	public TextView tvTitle;
	public RadarView mRadarView;
	public RelativeLayout head_container;

	public EvaluatingSetSexDialog sexDialog;
	/**
	 * False until the first showLevels draw; addData gets true as its second argument on that draw
	 * and false on every later one.
	 */
	public boolean hasRadarData = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_evaluating_main;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		StatusBarUtil.setImmersionMode(getActivity());
		// Offsets the header by the status bar height; the cast requires the header's parent to be
		// a LinearLayout, else a ClassCastException is thrown.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) head_container.getLayoutParams();
		params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
		head_container.setLayoutParams(params);
		tvTitle.setText(getString(R.string.singing_ability_evaluation_title));

		//初始化雷达图
		//设置数据展Web（网状）模式
		mRadarView.setWebMode(2);

		//设置网格层数
		mRadarView.setLayer(6);
		//设置能否旋转
		mRadarView.setRotationEnable(false);
		mRadarView.setVertexTextSize(DensityUtil.sp2px(getActivity(), 16.0F));
		mRadarView.setVertexTextColor(Color.parseColor("#000000"));

		mRadarView.setVertexLineColor(Color.parseColor("#66ff4e64"));
		mRadarView.setLayerLineColor(Color.parseColor("#33ff4e64"));
		mRadarView.setLayerLineWidth(DensityUtil.dip2px(getActivity(), 1.0F));

		List<Integer> layerColors = new ArrayList<>();
		// Five ring fills of -1, which is the int value of Color.WHITE.
		Collections.addAll(layerColors, -1, -1, -1, -1, -1);
		mRadarView.setLayerColor(layerColors);

		// Draws the last saved grades at once, before the request from onResume returns; a parse
		// failure is only logged and leaves the chart unfilled.
		try {
			if (!TextUtils.isEmpty(DataPreferences.getInstance().getEvaluatingLevel())) {
				//解析JSon
				EvaluateLevelBean levelBean =
						GsonUtil.fromJson(DataPreferences.getInstance().getEvaluatingLevel(), EvaluateLevelBean.class);
				if (levelBean != null && levelBean.getData() != null) {
					showLevels(levelBean.getData());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Dropping the reference makes the next showSexDialog build a fresh dialog; onDestroy calls
	 * this so no dialog outlives the activity.
	 */
	public void dismissSexDialog() {
		if (sexDialog != null) {
			if (sexDialog.isShowing())
				sexDialog.dismiss();
			sexDialog = null;
		}
	}

	@Override
	public void setSex(int sex) {
		// Writes the shared static user state that onViewClicked reads to decide whether the sex
		// dialog is still needed.
		Constants.User.sex = sex;
	}

	public void showSexDialog() {
		// Built once and then reused; OK sends the choice to the presenter, which calls setSex
		// only after the server reports success.
		if (sexDialog == null) {
			sexDialog = new EvaluatingSetSexDialog.Builder(this)
					.setOkClickListener(new EvaluatingSetSexDialog.OnOkClickListener() {
						@Override
						public void onOkClick(int sex) {
							if (mPresenter != null) {
								mPresenter.updateSex(sex);
							}
						}
					})
					.build();
		}
		sexDialog.show();
	}

	//等级更新
	@Override
	public void showLevels(List<EvaluateLevelBean.DataBean> dataBeans) {
		// Grade results can arrive after the activity starts finishing; they are then ignored.
		if (isFinishing())
			return;
		List<String> strings = new ArrayList<>();
		String pitchStr = getString(R.string.singing_ability_evaluation_tip_4);
		String rhythmStr = getString(R.string.singing_ability_evaluation_tip_3);
		String qiStr = getString(R.string.singing_ability_evaluation_tip_2);
		float pitch = 0;
		float rhythm = 0;
		float qi = 0;
		// Scores A as 4 down to D as 1, with any other letter 0 and case ignored, and routes by
		// type: 0 qi, 1 rhythm, 2 pitch. For [{type 0, level "b"}, {type 2, level "A"}] this gives
		// qi 3, pitch 4, rhythm 0, with labels tip_2 plus ":b" and tip_4 plus ":A", while tip_3
		// stays bare. A repeated type keeps its last score but appends each letter to its label;
		// an empty list leaves all three at 0.
		for (int i = 0; i < dataBeans.size(); i++) {
			EvaluateLevelBean.DataBean dataBean = dataBeans.get(i);
			if (TextUtils.isEmpty(dataBean.getLevel()))
				continue;
			float value = 0;
			//A 4 B 3 C 2 D 1
			if (dataBean.getLevel().equalsIgnoreCase("A")) {
				value = 4;
			} else if (dataBean.getLevel().equalsIgnoreCase("B")) {
				value = 3;
			} else if (dataBean.getLevel().equalsIgnoreCase("C")) {
				value = 2;
			} else if (dataBean.getLevel().equalsIgnoreCase("D")) {
				value = 1;
			}
			switch (dataBean.getType()) {
				case 0:
					qiStr += ":" + dataBean.getLevel();
					qi = value;
					break;
				case 1:
					rhythmStr += ":" + dataBean.getLevel();
					rhythm = value;
					break;
				case 2:
					pitchStr += ":" + dataBean.getLevel();
					pitch = value;
					break;
				default:
					break;
			}
		}
		// Labels and scores share the order pitch, rhythm, qi, so each vertex gets its own score.
		strings.add(pitchStr);
		strings.add(rhythmStr);
		strings.add(qiStr);

		List<Float> datas = new ArrayList<>();
		datas.add(pitch);
		datas.add(rhythm);
		datas.add(qi);

		//先清除数据
		mRadarView.clearRadarData();
		//显示描述文字
		mRadarView.setVertexText(strings);


		//外多边形
		List<Float> outerValues = new ArrayList<>();
		// Background polygon at 5 on all three axes, one above the top grade of 4. It is added
		// before the grade polygon.
		Collections.addAll(outerValues, 5f, 5f, 5f);
		RadarData mRadarData = new RadarData(outerValues, Color.parseColor("#d36b6e"));
		mRadarData.setAlpha(41);
		mRadarData.setLineWidth(0f);
		mRadarData.setValueTextEnable(false);
		mRadarView.addData(mRadarData, !hasRadarData);

		//等级多边形
		RadarData gradeRadarData = new RadarData(datas, Color.parseColor("#ff4e64"));
		gradeRadarData.setValueTextEnable(false);
		gradeRadarData.setAlpha(255);//透明度
		gradeRadarData.setLineWidth(0f);
		mRadarView.addData(gradeRadarData, !hasRadarData);
		if (!hasRadarData) {
			hasRadarData = true;
		}
	}

	@Override
	public void showMessage(String msg) {
		showToast(msg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissSexDialog();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not just the first; fresh grades replace the cached ones drawn in
		// initView.
		if (mPresenter != null) {
			mPresenter.loadLevels();
		}
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.bt_intonation:
				MobclickAgent.onEvent(getActivity(), "pingce_button", "音准");
				// A sex of 0 counts as unset: the dialog opens instead of the introduction, and
				// the user must tap again after choosing. The introduction index is 0 here, 1 for
				// breath and 2 for rhythm.
				if (Constants.User.sex == 0) {
					showSexDialog();
				} else {
					EvaluationIntroduceActivity.start(this, 0);
				}
				break;
			case R.id.bt_breath:
				MobclickAgent.onEvent(getActivity(), "pingce_button", "气息");
				if (Constants.User.sex == 0) {
					showSexDialog();
				} else {
					EvaluationIntroduceActivity.start(this, 1);
				}
				break;
			case R.id.bt_rhythm:
				MobclickAgent.onEvent(getActivity(), "pingce_button", "节奏");
				if (Constants.User.sex == 0) {
					showSexDialog();
				} else {
					EvaluationIntroduceActivity.start(this, 2);
				}
				break;
			case R.id.bt_start_practice:
				MobclickAgent.onEvent(getActivity(), "pingce_button", "进阶练习");
				if (BaseApplication.checkLogin(this)) {
					PracticeListActivity.start(this, 2);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void showFailure(String msg) {
		showToast(msg);
	}

	@Override
	public EvaluatingMainPresenter createPresenter() {
		return new EvaluatingMainPresenter(this);
	}
}
