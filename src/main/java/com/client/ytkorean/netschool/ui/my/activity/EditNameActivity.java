/*
 * Lets the user change their nickname. The field is prefilled from the "username" extra, and the
 * save button becomes active once the text changes. A click checks the trimmed text before passing
 * it to the presenter. On success, the presenter's callback stores the trimmed text in the shared
 * user constants and closes the screen; an error comes back as a toast.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.my.contract.EditNameConstract;
import com.client.ytkorean.netschool.ui.my.presenter.EditNamePresenter;

public class EditNameActivity extends BaseActivity<EditNamePresenter> implements EditNameConstract.View,View.OnClickListener {
    public EditText editName;
    public TextView tvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    public void initView() {
        // Save starts disabled, so the unchanged prefilled text cannot be submitted.
        tvRight.setEnabled(false);
        // A single space is the default when the extras lack "username"; the same lookup is
        // repeated on the next line to put the cursor after the last character.
        editName.setText(getIntent().getExtras().getString("username", " "));
        editName.setSelection(getIntent().getExtras().getString("username", " ").length());
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit darkens the button text and enables it, even one that restores the
                // original name, and nothing here disables it again.
                tvRight.setTextColor(Color.parseColor("#333333"));
                tvRight.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void showNameSaveResult(BaseData response) {
        showToast("修改成功");
        // Reads the field again rather than the submitted value, so the stored name matches only
        // if the text was not edited while the request ran.
        Constants.User.nickName = editName.getText().toString().trim();
        finish();
    }

    @Override
    public void showNameError(String message) {
        showToast(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public EditNamePresenter createPresenter() {
        return new EditNamePresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.tv_right) {
            String name = editName.getText().toString().trim();
            // Checks run on the trimmed text: "  ab " trims to "ab", length 2, which shows the
            // too-short toast and sends no request.
            if (TextUtils.isEmpty(name)) {
                showToast("昵称不能为空");
                return;
            } else if (name.length() < 3) {
                showToast("昵称至少3个字符");
                return;
            }
            // The outcome returns through showNameSaveResult or showNameError.
            presenter.updateName(name);
        }
    }
}
