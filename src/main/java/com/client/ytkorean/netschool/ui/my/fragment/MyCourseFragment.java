/*
 * Drives the "my courses" screen. initView offsets the header for the status bar, binds four lists
 * to empty adapters and starts seven presenter requests through loadAllData; each result comes
 * back through one show callback that fills one section. The class and 1v1 sections show at most
 * three rows, and the earliest future start among the lessons is kept in DataPreferences.
 * Cancelling a 1v1 lesson goes from showCancelDialog, which stores pendingCancelCourse, to
 * CancelCourseConfirmListener, and showCancelSuccess then reloads the 1v1 list. Pull-to-refresh
 * runs through MyCourseRefreshHandler, and EventBus subscribers reload contracts and toggle the
 * unpaid-order marker.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddOrderEvent;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.ShowGuideViewEvent;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.CoursePointsActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolFeedBackActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolUserInfoActivity;
import com.client.ytkorean.netschool.ui.my.activity.SettingActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ContractListAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.OneByOneCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.MyCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.MyCoursePresenter;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.widget.component.TwoComponent;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class MyCourseFragment extends BaseFragment<MyCoursePresenter> implements View.OnClickListener
        , MyCourseContract.View
        , MyCourseAdapter.OnMyCourseButtonClickListener
        , RecommendCourseAdapter.OnRecommendCourseButtonClickListener
        , OneByOneCourseAdapter.On1v1CourseButtonClickListener {
	public RelativeLayout rlMy1v1;
	public RelativeLayout rlOrder;
	public LinearLayout ll_top;
	public ShadowRelativeLayout rlContainer;
	public RecyclerView rv_my_1v1;
	public RecommendCourseAdapter recommendCourseAdapter;
	public OneByOneCourseAdapter oneByOneCourseAdapter;
	public RecyclerView rv_my_class;
	public NestedRecyclerView rv_course_recommendation;
	public LinearLayout llCourseRecommendation;
	public LinearLayout llMy1v1;
	public LinearLayout llMyClass;
	public TextView tv_my_course_learn_today;
	public TextView tv_my_course_study_days;
	public TextView tv_my_course_remaining_courses;
	public MyCourseAdapter myCourseAdapter;
	public ImageView ivIcon;
	public TextView bt_all_1v1;
	public TextView bt_all_classes;
	public RoundedImageView iv_avatar;
	public TextView tv_name;
	/**
	 * Visible only when showOneByOneList gets no 1v1 lessons.
	 */
	public View v_empty;
	public TextView btPre;
	public TextView btCourseCenter;
	public LinearLayout btSetting;
	public LinearLayout btFeedback;
	public PtrClassicFrameLayout mPtrClassicFrameLayout;
	public ImageView iv_bg;
	/**
	 * Scroll container for scrollToTop and scrollToBottom; MyCourseRefreshHandler also checks it
	 * to decide whether a pull may start.
	 */
	public ScrollView sv_root;
	public LinearLayout bt_close;
	public LinearLayout btOrder;
	public RelativeLayout rlRoot;
	public View mRedPoint;
	/**
	 * Unpaid-order marker, toggled by showNotPayCount and by the AddOrderEvent subscriber.
	 */
	public LinearLayout orderTips;
	/**
	 * Contract notice section: shown only while showContractList has rows, and hidden by
	 * showMyCourseError.
	 */
	public LinearLayout llImportantNotice;
	public ContractListAdapter contractListAdapter;
	public RecyclerView mContractList;
	public ImageView mStagClose;
	public TextView mStagTitle;
	public TextView mStagMoney;
	public TextView mStagTime;
	public TextView mStagPay;
	/**
	 * Installment banner; setStagVisible always shows or hides it together with mStagCl.
	 */
	public RelativeLayout rlStagOrder;
	public ImageView mStagCl;

	// Gives the listener classes of this package access to the presenter.
	public static MvpPresenter getFragmentPresenter(MyCourseFragment fragment) {
		return fragment.presenter;
	}

	/**
	 * Dims the screen around the given view (alpha 150, corner 20, padding 10) and adds a
	 * TwoComponent; showing it saves the guide-two flag, and dismissing it posts
	 * ShowGuideViewEvent.
	 */
	public void showGuide(View view) {
		GuideBuilder builder = new GuideBuilder();
		builder
				.setTargetView(view)
				.setAlpha(150)
				.setHighTargetCorner(20)
				.setHighTargetPadding(10);
		builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
			@Override
			public void onShown() {
				// The flag is set when the guide appears, not when it closes, so showMyCourseList
				// will not schedule it again even if the user never dismisses it.
				DataPreferences.getInstance().setOpenGuideTwo(true);
			}

			@Override
			public void onDismiss() {
				EventBus.getDefault().post(new ShowGuideViewEvent());
			}
		});
		builder.addComponent(new TwoComponent());
		// The fragment's context must be an Activity for this cast to succeed.
		builder.createGuide().show((Activity) context);
	}

	public void scrollToBottom() {
		// Does nothing while sv_root is unbound.
		if (sv_root != null) {
			sv_root.fullScroll(ScrollView.FOCUS_DOWN);
		}
	}

	public void scrollToTop() {
		if (sv_root != null) {
			sv_root.scrollTo(0, 0);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_course;
	}

	@Override
	public void initView(View view) {
		// The status bar height is added to each top offset so the header and close button sit
		// below the status bar.
		int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
		((RelativeLayout.LayoutParams) ll_top.getLayoutParams()).topMargin = DensityUtil.dip2px(getContext(), 30) + statusBarHeight;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
		// Pulls the background down by the header's full top offset; for example, 30dp at density
		// 3 is 90px, and with a 72px status bar the header gets 162px on top and this margin is
		// -162px.
		lp.bottomMargin = -(DensityUtil.dip2px(getContext(), 30) + statusBarHeight);
		((RelativeLayout.LayoutParams) bt_close.getLayoutParams()).topMargin = DensityUtil.dip2px(getContext(), 16) + statusBarHeight;
		CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
		// Each inner list's manager gets setScrollEnabled(false), which leaves sv_root as the
		// container that MyCourseRefreshHandler checks.
		linearLayoutManager.setScrollEnabled(false);
		rv_my_class.setLayoutManager(linearLayoutManager);
		// Adapters start empty, and the show callbacks fill them later through setNewData.
		myCourseAdapter = new MyCourseAdapter(context, new ArrayList<>());
		myCourseAdapter.setOnMyCourseButtonClickListener(this);
		rv_my_class.setAdapter(myCourseAdapter);
		CustomLinearLayoutManager oneByOneLayoutManager = new CustomLinearLayoutManager(context);
		oneByOneLayoutManager.setScrollEnabled(false);
		rv_my_1v1.setLayoutManager(oneByOneLayoutManager);
		oneByOneCourseAdapter = new OneByOneCourseAdapter(context, new ArrayList<>());
		oneByOneCourseAdapter.setOn1v1CourseButtonClickListener(this);
		rv_my_1v1.setAdapter(oneByOneCourseAdapter);
		CustomLinearLayoutManager recommendLayoutManager = new CustomLinearLayoutManager(context);
		recommendLayoutManager.setScrollEnabled(false);
		rv_course_recommendation.setLayoutManager(recommendLayoutManager);
		recommendCourseAdapter = new RecommendCourseAdapter(context, requireActivity().getSupportFragmentManager(), new ArrayList<>());
		recommendCourseAdapter.setOnRecommendCourseButtonClickListener(this);
		rv_course_recommendation.setAdapter(recommendCourseAdapter);
		mContractList.setLayoutManager(new LinearLayoutManager(getContext()));
		contractListAdapter = new ContractListAdapter(new ArrayList<>());
		mContractList.setAdapter(contractListAdapter);

		// Tapping a contract row asks for storage permission. If it is granted, an address
		// starting with "http" goes to the host activity for download, and any other address opens
		// ContractsActivity with the row's domain. If it is denied, a toast appears.
		contractListAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, childView, position) -> {
			// A position with no item is ignored before any permission prompt.
			if (contractListAdapter.getItem(position) == null) return;
			PermissionHelper.runOnPermissionGranted(getActivity(), () -> {
				// The host must be NetSchoolMainActivity; the URL is stored before the download
				// permission is requested.
				if (!TextUtils.isEmpty(contractListAdapter.getItem(position).getPhotoAdress()) && contractListAdapter.getItem(position).getPhotoAdress().startsWith("http")) {
					((NetSchoolMainActivity)context).setDownloadUrl(contractListAdapter.getItem(position).getPhotoAdress());
					((NetSchoolMainActivity)context).requestDownloadPermission();
				} else {
					ContractsActivity.start(getContext(), contractListAdapter.getItem(position).getDomain(), 1);
				}
			}, () -> {
				showToast("请同意相关权限");
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

		});
		mPtrClassicFrameLayout.setPtrHandler(new MyCourseRefreshHandler(this));
		// The loading view is cleared only by showMyCourseList or showMyCourseFailure.
		showLoading();
		loadAllData();
		// Shows a count of 0 until showOneByOneList reports the real size.
		bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));
		view.findViewById(R.id.bt_setting).setOnClickListener(this);
		view.findViewById(R.id.bt_feedback).setOnClickListener(this);
		view.findViewById(R.id.bt_course_center).setOnClickListener(this);
		view.findViewById(R.id.bt_pre).setOnClickListener(this);
		bt_all_classes.setOnClickListener(this);
		bt_all_1v1.setOnClickListener(this);
		iv_avatar.setOnClickListener(this);
		tv_name.setOnClickListener(this);
		bt_close.setOnClickListener(this);
		rlOrder.setOnClickListener(this);
		tv_my_course_remaining_courses.setOnClickListener(this);
		// showHomeStagSign later replaces this listener with one that opens the installment order.
		rlStagOrder.setOnClickListener(this);
		mStagClose.setOnClickListener(this);

		// Called last, after every listener has been set.
		initExtra();
	}

	public void initExtra() {
	}

	/**
	 * Kept empty; loading starts in initView and on pull-to-refresh through loadAllData.
	 */
	@Override
	public void loadData() {

	}

	/**
	 * Each request reports back through its own callback, such as showMyCourseList, showStudyInfo
	 * or showHomeStagSign.
	 */
	public void loadAllData() {
		presenter.loadMyCourses();
		presenter.loadStudyInfo();
		presenter.loadRecommendCourses();
		presenter.loadOneByOneCourses();
		presenter.loadOrders();
		presenter.loadContractList();
		presenter.loadHomeStagSign();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_close) {
			// Close finishes the host NetSchoolMainActivity only if the activity manager still
			// tracks one.
			if (MyActivityManager.instance.findActivity(NetSchoolMainActivity.class) != null) {
				MyActivityManager.instance.findActivity(NetSchoolMainActivity.class).finish();
			}
		} else if (v.getId() == R.id.bt_setting) {
			startActivity(SettingActivity.class);
		} else if (v.getId() == R.id.bt_all_classes) {
			startActivity(AllMyCourseActivity.class);
		} else if (v.getId() == R.id.bt_all_1v1) {
			startActivity(AllMyOneByOneCourseActivity.class);
		} else if (v.getId() == R.id.bt_course_center) {
			// Page changes are posted as SwitchFragmentEvent: 2 for the course center button, 1
			// for bt_pre.
			EventBus.getDefault().post(new SwitchFragmentEvent(2));
		} else if (v.getId() == R.id.bt_feedback) {
			startActivity(NetSchoolFeedBackActivity.class);
		} else if (v.getId() == R.id.bt_pre) {
			EventBus.getDefault().post(new SwitchFragmentEvent(1));
		} else if (v.getId() == R.id.iv_avatar || v.getId() == R.id.tv_name) {
			startActivity(NetSchoolUserInfoActivity.class);
		} else if (v.getId() == R.id.rl_order) {
			startActivity(MyOrderActivity.class);
		} else if (v.getId() == R.id.tv_my_course_remaining_courses) {
			startActivity(CoursePointsActivity.class);
		} else if (v.getId() == R.id.mStagClose) {
			setStagVisible(false);
		}
	}

	/**
	 * Redraws rows that show times. It is skipped when the activity is gone or finishing, and
	 * otherwise posted to the 1v1 list's queue so it runs on the UI thread.
	 */
	public void updateClassTime() {
		LogUtil.d("ClassTime", "updateClassTime");
		if (getActivity() == null || getActivity().isFinishing()) return;
		rv_my_1v1.post(new Runnable() {
			@Override
			public void run() {
				// Only the first 1v1 row is redrawn, but every class row is.
				if (oneByOneCourseAdapter.getData().size() > 0) {
					oneByOneCourseAdapter.notifyItemChanged(0);
				}
				if (myCourseAdapter.getData().size() > 0) {
					myCourseAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public MyCoursePresenter createPresenter() {
		return new MyCoursePresenter(this);
	}


	@Override
	public void showMyCourseList(MyCourseBean myCourseBean) {
		// Only this callback and showMyCourseFailure end pull-to-refresh and the loading view.
		mPtrClassicFrameLayout.refreshComplete();
		hideLoading();
		// Reset to 0 first, so null or empty data leaves the label at 0.
		bt_all_classes.setText(getString(R.string.my_course_all_classes, 0));
		if (myCourseBean.getData() != null && myCourseBean.getData().size() > 0) {
			// showOneByOneList posts this event too, so one load can post it twice.
			EventBus.getDefault().post(new StartMyCourseTimerEvent());
			bt_all_classes.setText(getString(R.string.my_course_all_classes, myCourseBean.getData().size()));
			List<MyCourseBean.DataBean.DataSubBean> myCourseList = new ArrayList<>();
			// Keeps the lessons of the first three entries only; for example, five entries give
			// rows 0, 1 and 2 while the label shows 5.
			for (int i = 0; i < myCourseBean.getData().size(); i++) {
				if (i < 3) {
					myCourseList.add(myCourseBean.getData().get(i).getLessons());
				}
			}
			for (MyCourseBean.DataBean.DataSubBean item : myCourseList) {
				if (item.getStartDate() > TimeUtil.getCurrentTime()) {
					// The stored time only ever moves earlier, unless it has passed. A stored 0
					// counts as unset, so the first future start seen is taken as is. Only the
					// three rows kept above are checked here.
					if (DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || item.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
						DataPreferences.getInstance().setCourseLatelyTime(item.getStartDate());
					}
				}
			}
			// Called only from the class path, after the earliest-start pass; showOneByOneList
			// does not call it.
			DataPreferences.getInstance().setCourseIntervalTime();
			myCourseAdapter.setNewData(myCourseList);
			// The guide runs once, only while its flag is unset and a row exists; the 100 ms delay
			// lets the list lay out row 0 before its rl_bg view is looked up.
			if (!DataPreferences.getInstance().isOpenGuideTwo() && myCourseAdapter.getData().size() > 0) {
				rv_my_class.postDelayed(new Runnable() {
					@Override
					public void run() {
						View view = myCourseAdapter.getViewByPosition(rv_my_class, 0, R.id.rl_bg);
						showGuide(view);
					}
				}, 100);
			}
		} else {
			// Null or empty data clears the rows, and the label keeps the 0 set above.
			myCourseAdapter.setNewData(new ArrayList<MyCourseBean.DataBean.DataSubBean>());
		}
	}

	@Override
	public void showOneByOneList(OneByOneCourseBean oneByOneCourseBean) {
		// Reset to 0 so null or empty data shows no count.
		bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));
		if (oneByOneCourseBean.getData() != null && oneByOneCourseBean.getData().size() > 0) {
			EventBus.getDefault().post(new StartMyCourseTimerEvent());
			bt_all_1v1.setText(getString(R.string.my_course_all_appointments, oneByOneCourseBean.getData().size()));
			List<OneByOneCourseBean.DataBean> mOneByOneCourseList = new ArrayList<>();
			// Rows are capped at three; for example, 7 lessons show 3 rows and a label of 7.
			if (oneByOneCourseBean.getData().size() > 3) {
				mOneByOneCourseList.addAll(oneByOneCourseBean.getData().subList(0, 3));
			} else {
				mOneByOneCourseList.addAll(oneByOneCourseBean.getData());
			}
			// Unlike the class path, this earliest-start scan goes through every 1v1 lesson, not
			// only the three shown.
			for (OneByOneCourseBean.DataBean item : oneByOneCourseBean.getData()) {
				if (item.getStartDate() > TimeUtil.getCurrentTime()) {
					if (DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || item.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
						DataPreferences.getInstance().setCourseLatelyTime(item.getStartDate());
					}
				}
			}
			oneByOneCourseAdapter.setNewData(mOneByOneCourseList);
			v_empty.setVisibility(View.GONE);
		} else {
			oneByOneCourseAdapter.setNewData(new ArrayList<OneByOneCourseBean.DataBean>());
			v_empty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showCancelDialog(OneByOneCourseBean.DataBean item) {
		// Stored for CancelCourseConfirmListener, which reads it when the user confirms.
		pendingCancelCourse = item;
		String msg = getString(R.string.all_1v1_course_cancel_tip_1);
		// The tip depends on how soon the lesson starts
		long time = pendingCancelCourse.getStartDate() - TimeUtil.getCurrentTime();
		// Thresholds are in milliseconds: under 6 h gives tip 4, under 12 h tip 3, under 24 h tip
		// 2, otherwise tip 1. For example, a lesson 8 h away (28,800,000 ms) gets tip 3, and a
		// lesson that has already started has a negative gap and gets tip 4.
		if (time < 6 * 60 * 60 * 1000) {
			msg = getString(R.string.all_1v1_course_cancel_tip_4);
		} else if (time < 12 * 60 * 60 * 1000) {
			msg = getString(R.string.all_1v1_course_cancel_tip_3);
		} else if (time < 24 * 60 * 60 * 1000) {
			msg = getString(R.string.all_1v1_course_cancel_tip_2);
		}
		// The dialog is built once and reused; its listener reads pendingCancelCourse at confirm
		// time, so confirming always targets the lesson stored last.
		if (currencyDialog == null) {
			currencyDialog = new DialogCurrency.Builder(activity)
					.setOnBtClickListener(new CancelCourseConfirmListener(this))
					.build();
		}
		// Content, background and cancel button are set again after each show.
		currencyDialog.show();
		currencyDialog.setContent(msg);
		currencyDialog.setBackgroundRes(R.drawable.wdkc_qbyy_wind_bg);
		currencyDialog.setCancelVisibility(View.VISIBLE);
	}

	@Override
	public void showRecommendCourses(CourseRecommendBean courseRecommendBean) {
		// Null or empty data leaves the earlier recommendations in place.
		if (courseRecommendBean.getData() != null && courseRecommendBean.getData().size() > 0) {
			recommendCourseAdapter.setNewData(courseRecommendBean.getData());
		}
	}

	@Override
	public void showNotPayCount(NotPayOrderCountBean bean) {
		// A count above 0 shows the marker; an AddOrderEvent can change it later.
		if (bean.getData() > 0) {
			orderTips.setVisibility(View.VISIBLE);
		} else {
			orderTips.setVisibility(View.GONE);
		}
	}

	/**
	 * Built on first use by showCancelDialog and released in onDestroy.
	 */
	public DialogCurrency currencyDialog;
	public OneByOneCourseBean.DataBean pendingCancelCourse;

	@Override
	public void openClassCourse(MyCourseBean.DataBean.DataSubBean dataSubBean) {
		ClassesCourseActivity.start(getActivity(), dataSubBean.getCourseId(), dataSubBean.getId());
	}

	@Override
	public void openCourseUrl(OneByOneCourseBean.DataBean dataSubBean) {
		// A null lesson or an empty URL shows the nourl toast instead of opening a page.
		if (dataSubBean != null && !TextUtils.isEmpty(dataSubBean.getCourseUrl())) {
			AppUtils.openWeb(getContext(), dataSubBean.getCourseUrl());
		} else {
			showToast(getString(com.client.ytkorean.library_base.R.string.nourl));
		}
	}

	@Override
	public void openAllCourses(int courseId) {
		Bundle mBundle = new Bundle();
		mBundle.putInt(AllCourseActivity.TAG_ID_KEY, courseId);
		mBundle.putInt(AllCourseActivity.FROM_KEY, 0);
		startActivityWithExtras(AllCourseActivity.class, mBundle);
	}

	@Override
	public void showStudyInfo(StudyInfoBean studyInfoBean) {
		// Only the first study-info entry is used; null or empty data leaves the header unchanged.
		if (studyInfoBean.getData() != null && studyInfoBean.getData().size() > 0) {
			if (!TextUtils.isEmpty(studyInfoBean.getData().get(0).getIcon())) {
				ImageLoader.getInstance().loadCircleImage(iv_avatar, studyInfoBean.getData().get(0).getIcon());
			}
			if (!TextUtils.isEmpty(studyInfoBean.getData().get(0).getNickName())) {
				tv_name.setText(studyInfoBean.getData().get(0).getNickName());
			}
			// The payment flag is also stored in Constants.User.payment; a value of 1 shows the
			// order row and hides feedback, and any other value does the reverse.
			Constants.User.payment = studyInfoBean.getData().get(0).getPayment();
			if (studyInfoBean.getData().get(0).getPayment() == 1) {
				rlOrder.setVisibility(View.VISIBLE);
				btFeedback.setVisibility(View.GONE);
			} else {
				rlOrder.setVisibility(View.GONE);
				btFeedback.setVisibility(View.VISIBLE);
			}
			// The number is passed both inside the formatted line and on its own, along with
			// MyCourseTxStyle, to getColorStr.
			tv_my_course_learn_today.setText(StringUtils.getColorStr(context,
					context.getString(R.string.my_course_minute, studyInfoBean.getData().get(0).getMinutes()),
					String.valueOf(studyInfoBean.getData().get(0).getMinutes()),
					R.style.MyCourseTxStyle));

			tv_my_course_study_days.setText(StringUtils.getColorStr(context,
					context.getString(R.string.my_course_day, studyInfoBean.getData().get(0).getDay()),
					String.valueOf(studyInfoBean.getData().get(0).getDay()),
					R.style.MyCourseTxStyle));
			// An empty or null balance is shown as "0".
			String balance = !TextUtils.isEmpty(studyInfoBean.getData().get(0).getBalance()) ? studyInfoBean.getData().get(0).getBalance() : "0";
			tv_my_course_remaining_courses.setText(StringUtils.getColorStr(context,
					context.getString(R.string.my_course_point, balance),
					balance,
					R.style.MyCourseTxStyle));
		}
	}

	@Override
	public void showMyCourseHint(String info) {
		showToast(info);
	}

	@Override
	public void showMyCourseInfo(String info) {
		ToastUtil.showToastLong(activity, info);
	}

	/**
	 * Ignores info and only hides the installment banner.
	 */
	@Override
	public void showMyCourseTip(String info) {
		setStagVisible(false);
	}

	@Override
	public void showMyCourseAlert(String info) {
		ToastUtil.showToastLong(requireContext(), info);
	}

	@Override
	public void showMyCourseNotice(String info) {
		ToastUtil.showToastLong(requireContext(), info);
	}

	/**
	 * Ignores info and only hides the contract notice.
	 */
	@Override
	public void showMyCourseError(String info) {
		llImportantNotice.setVisibility(View.GONE);
	}

	@Override
	public void showMyCourseFailure(String info) {
		// Ends pull-to-refresh and loading here as well, so a failed load does not leave the
		// spinner running.
		mPtrClassicFrameLayout.refreshComplete();
		hideLoading();
		ToastUtil.showToastLong(activity, info);
	}

	@Override
	public void showCancelSuccess() {
		showToast(getString(R.string.cancel_1v1_course_success));
		// Only the 1v1 list is reloaded after a cancel.
		presenter.loadOneByOneCourses();
	}

	@Override
	public void showContractList(ContractListBean bean) {
		// Non-empty data replaces the rows and shows the notice; otherwise the notice is hidden
		// and the old rows stay in the adapter.
		if (ArrayListUtil.isNotEmpty(bean.getData())) {
			contractListAdapter.setNewData(bean.getData());
			llImportantNotice.setVisibility(View.VISIBLE);
		}else{
			llImportantNotice.setVisibility(View.GONE);
		}
	}

	@Override
	public void showHomeStagSign(HomeStagSignBean bean) {
		// With data, the banner shows price and due date, and its click now opens this order by
		// number and id; null data hides it.
		if (bean.getData() != null) {
			setStagVisible(true);
			mStagMoney.setText(String.format("需付款：￥%s", bean.getData().getPrice()));
			mStagTime.setText(String.format("最后付款时间：%s", bean.getData().getDueDate()));
			// The lambda captures this response's bean, so a tap opens the order from the latest
			// call.
			rlStagOrder.setOnClickListener(view -> {
				OrderInfoActivity.startWithStagId(getContext(), bean.getData().getOrderNo(), bean.getData().getId());
			});
		} else {
			setStagVisible(false);
		}
	}

	/**
	 * Banner and mStagCl always change visibility together.
	 */
	public final void setStagVisible(boolean show) {
		if (show) {
			rlStagOrder.setVisibility(View.VISIBLE);
			mStagCl.setVisibility(View.VISIBLE);
		} else {
			rlStagOrder.setVisibility(View.GONE);
			mStagCl.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes a dialog that is still open and drops the reference, so a later showCancelDialog
		// builds a new one.
		if (currencyDialog != null) {
			if (currencyDialog.isShowing()) {
				currencyDialog.dismiss();
			}
			currencyDialog = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshContracts(RefreshContractsEvent event) {
		// A contract was signed: the notice reloads, so its row offers the signed copy.
		presenter.loadContractList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void addRedPoint(AddOrderEvent event) {
		// Skipped while orderTips is unbound.
		if (orderTips != null) {
			if (event.getCount() > 0) {
				orderTips.setVisibility(View.VISIBLE);
			} else {
				orderTips.setVisibility(View.GONE);
			}
		}
	}

}
