/*
 * Lets the user edit a nickname and submit it through EditNamePresenter. initView fills the field
 * from the username extra and keeps the right-hand button disabled until the text first changes. A
 * tap on that button sends the trimmed text to updateName. The presenter answers with
 * onUpdateSuccess, which stores the name in Constants.User.nickName and closes the screen, or with
 * showError, which only shows a toast.
 */
package com.ixtenex.client.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.ixtenex.client.R;

public class EditNameActivity extends BaseActivity<EditNamePresenter> implements EditNameConstract.View {

    public ImageView ivLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public EditText editName;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("修改昵称");
        // The button starts disabled, and only the text watcher below enables it.
        tvRight.setEnabled(false);
        Intent intent = getIntent();
        // A missing extra, or a null value under the key, gives an empty name.
        String userName = intent.hasExtra("username") ? intent.getExtras().getString("username", "") : "";
        // The text is set before the watcher is attached, so filling the field here does not
        // enable the button.
        editName.setText(userName);
        if (!TextUtils.isEmpty(userName)) {
            // Puts the cursor after the last character.
            editName.setSelection(editName.getText().toString().length());
        }

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit enables the button, even one that empties the field or restores the
                // original name. The empty case is caught later in onViewClicked.
                tvRight.setTextColor(Color.parseColor("#333333"));
                tvRight.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    public void onUpdateSuccess(BaseData data) {
        showToast("修改成功");
        // The field is read again here instead of reusing the submitted value, so the stored name
        // is whatever the field holds when the response arrives.
        String userName = editName.getText().toString().trim();
        Constants.User.nickName = userName;
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public EditNamePresenter createPresenter() {
        return new EditNamePresenter(this);
    }

    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left) {
            finish();
        } else if (viewId == R.id.tv_right) {
            // Trimming first means a name made only of spaces counts as empty and is never sent.
            String userName = editName.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                showToast("昵称不能为空");
                return;
            }
            presenter.updateName(userName);
        }
    }
}
