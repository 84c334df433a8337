/*
 * Static helpers for dialogs. One method builds and shows a centered dialog; the rest are click
 * handlers that take the dialog, its adapter and a callback as arguments, so the caller wires its
 * views to them. Where a handler both notifies and dismisses, the callback runs first, while the
 * dialog is still showing. The teacher-time handlers read and shrink a TeacherTimeSelectAdapter,
 * and the cancel-reason handler reads an OrderCancelReasonAdapter.
 */
package com.client.ytkorean.netschool.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeSelectAdapter;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderCancelReasonAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogCloseClickListener;

/**
 * @FileName:com.client.ytkorean.netschool.utils.ShowDialogUtils.java
 * @Description: 专属的选项的dialog
 */

public class ShowDialogUtils {

    public static void showContractsFinishDialog(Context context) {
        // Uses BaseDialogStyle. The size and gravity are changed on the window's attributes and
        // then written back with setAttributes, which is what applies them.
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        View view = View.inflate(context, R.layout.dialog_contracts_finish, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();

        // The close view exists only once the layout has been set, and it is handed to
        // DialogCloseClickListener together with the dialog.
        ImageView mClose = dialog.findViewById(R.id.mClose);
        mClose.setOnClickListener(new DialogCloseClickListener(dialog));
    }

    /**
     * A no-argument callback used by the close, confirm and cancel handlers.
     */
    public interface OnViewClick {
        void onClick();
    }

    /**
     * Callbacks for the teacher time picker: onItemClick after a time is removed, and
     * onItemSelected on confirm.
     */
    public interface itemOnClick {
        void onItemClick();

        /**
         * 点击确定后回传所选择的时间点的id、选择项和userId
         */
        void onItemSelected(List<Integer> timeIds, String selectFlag, int userId);
    }

    /**
     * A null listener is allowed, and the dialog is dismissed either way; the confirm and cancel
     * handlers below behave the same.
     */
    public static void onCloseClick(OnViewClick listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClick();
        }
        dialog.dismiss();
    }

    public static void onConfirmClick(OnViewClick listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClick();
        }
        dialog.dismiss();
    }

    public static void onCancelClick(OnViewClick listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClick();
        }
        dialog.dismiss();
    }

    //点击老师时间列表的条目后重新计算价格
    public static void onTeacherTimeItemClick(TeacherTimeSelectAdapter adapter,
                                              itemOnClick listener,
                                              TeachersListBean.DataBean dataBean,
                                              TextView mPrice,
                                              BaseQuickAdapter clickedAdapter,
                                              View clickedView,
                                              int position) {
        // Removing first means the price below counts only the remaining times.
        adapter.remove(position);
        if (listener != null) listener.onItemClick();
        // Unit price times the size of adapter.getData(). For example, 150.0 with 3 entries shows "
        // 450.00", with a leading space.
        double price = dataBean.getTeacherExt().getPriceDouble() * adapter.getData().size();
        mPrice.setText(String.format(" %.2f", price));
    }

    //选老师时间 确定
    public static void onConfirmTeacherSelect(TeacherTimeSelectAdapter adapter,
                                              Spinner mSpinner,
                                              List<String> subjectNames,
                                              itemOnClick listener,
                                              TeachersListBean.DataBean dataBean,
                                              Dialog dialog,
                                              Context context,
                                              View v) {
        // A null or empty list shows a toast and still dismisses the dialog, so nothing is sent to
        // the listener.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            List<Integer> timeIds = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                // The ids keep the adapter's order.
                timeIds.add(adapter.getItem(i).getId());
            }
            String spinnerSelected = "";
            if (mSpinner.getSelectedItem() != null) {
                // Empty spinner text falls back to subjectNames.get(0), so subjectNames must then
                // be non-empty. A null selection leaves "".
                spinnerSelected = TextUtils.isEmpty(mSpinner.getSelectedItem().toString()) ? subjectNames.get(0)
                        : mSpinner.getSelectedItem().toString();
            }
            /**
             * 回传选择的课程信息
             */
            if (listener != null) {
                // userId comes from the teacher's data bean, not from the time items.
                listener.onItemSelected(timeIds, spinnerSelected, dataBean.getUserId());
            }
            dialog.dismiss();
        } else {
            ToastUtil.showToastShort(context, "您还未选课哦");
            dialog.dismiss();
        }
    }

    //取消订单原因 确定
    public static void onCancelReasonConfirm(OrderCancelReasonAdapter adapter,
                                             Context context,
                                             OnReasonClick listener,
                                             ExpandBottomSheetDialog dialog,
                                             View v) {
        // Nothing happens unless isFastClick returns true.
        if (DoubleClickUtils.isFastClick()) {
            // TextUtils.isEmpty is also true for null, so an unset reason is caught too; returning
            // here keeps the dialog open for another choice.
            if (TextUtils.isEmpty(adapter.getSelectedReason())) {
                ToastUtil.showToastShort(context, "请选择取消原因");
                return;
            }
            if (listener != null) {
                listener.onReasonSelected(adapter.getSelectedReason());
            }
            dialog.dismiss();
        }
    }


    /**
     * Receives the reason string chosen in the cancel dialog.
     */
    public interface OnReasonClick {
        void onReasonSelected(String value);
    }
}
