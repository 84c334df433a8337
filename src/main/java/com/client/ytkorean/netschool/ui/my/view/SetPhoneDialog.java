/*
 * Bottom-anchored dialog that collects a phone number, a verification code and an area code, and
 * hands them to a listener. onCreate inflates the layout, binds the views and routes every button
 * to onClick. Tapping the area label or its arrow shows or hides the area list, and picking a row
 * stores its code in phoneCode and hides the list again. onClick checks the input before calling
 * the listener, which receives the area code as "00" followed by phoneCode. setNumAreaList drops
 * data passed before onCreate, since the adapter does not exist until then.
 */
package com.client.ytkorean.netschool.ui.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.ui.my.adapter.SetPhoneNumAreaAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils2;

public class SetPhoneDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public TextView tvNumArea;
    public TextView btGetCode;
    public EditText phoneEditText;
    public EditText codeEditText;

    public OnSetPhoneDialogClickListener listener;

    public Context context;
    public RecyclerView numAreaRecycler;
    public SetPhoneNumAreaAdapter numAreaAdapter;
    /**
     * Default area code, used until a row is picked; with 86 the listener receives "0086".
     */
    public int phoneCode = 86;

    public SetPhoneDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
    }

    public void setListener(OnSetPhoneDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Close and cancel only dismiss; the listener is not called.
        if (v.getId() == R.id.bt_close || v.getId() == R.id.bt_cancel) {
            this.dismiss();
        } else if (v.getId() == R.id.bt_get_code) {
            // Only the phone is needed to request a code; an empty or all-blank entry shows a hint
            // and stops.
            String phone = phoneEditText.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint);
                return;
            }
            if (listener != null) {
                listener.onGetCode(phone,StringUtils2.newBuilder("00").append(phoneCode).toString());
            }
        } else if (v.getId() == R.id.tv_num_area || v.getId() == R.id.iv_down) {
            // Toggles the area list; onItemClick also hides it after a selection.
            if (numAreaRecycler.getVisibility() == View.VISIBLE) {
                numAreaRecycler.setVisibility(View.GONE);
            } else {
                numAreaRecycler.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.bt_ok) {
            // Confirm requires both phone and code, checked in that order, each with its own hint.
            String phone = phoneEditText.getText().toString().trim();
            String code = codeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint_2);
                return;
            }
            if (listener != null) {
                listener.onConfirm(phone, code,StringUtils2.newBuilder("00").append(phoneCode).toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_phone);
        tvNumArea = findViewById(R.id.tv_num_area);
        phoneEditText = findViewById(R.id.et_phone);
        codeEditText = findViewById(R.id.et_code);
        btGetCode = findViewById(R.id.bt_get_code);
        numAreaRecycler = findViewById(R.id.rv_num_area);
        numAreaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        numAreaAdapter = new SetPhoneNumAreaAdapter(new ArrayList<>());
        numAreaAdapter.setOnItemClickListener(this);
        numAreaRecycler.setAdapter(numAreaAdapter);

        tvNumArea.setOnClickListener(this);
        btGetCode.setOnClickListener(this);
        findViewById(R.id.iv_down).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        findViewById(R.id.bt_close).setOnClickListener(this);

        // Removes the decor padding and background and pins the window to the bottom at full
        // width, with height following the content.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Tapping outside or pressing back dismisses the dialog, just as close and cancel do.
        this.setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void setNumAreaList(List<NumAreaBean.DataBean> data) {
        if (data != null && numAreaAdapter != null) {
            numAreaAdapter.setNewData(data);
        }
    }

    public interface OnSetPhoneDialogClickListener {
        void onGetCode(String phone, String num);

        void onConfirm(String phone, String code, String num);
    }

    public TextView getBtGetCode() {
        return btGetCode;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null row is skipped, leaving the previous area code and label in place.
        NumAreaBean.DataBean data = (NumAreaBean.DataBean) adapter.getData().get(position);
        if (data == null) {
            return;
        }
        phoneCode = data.getPhonecode();
        // The label shows a plus sign, so code 82 reads "+82" here while the listener gets "0082".
        tvNumArea.setText(StringUtils2.newBuilder("+")
                .append(phoneCode).toString());
        numAreaRecycler.setVisibility(View.GONE);
    }
}
