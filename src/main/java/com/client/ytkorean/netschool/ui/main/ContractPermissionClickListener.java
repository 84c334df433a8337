package com.client.ytkorean.netschool.ui.main;

import android.view.View;

import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

/**
 * Dialog button listener. activity and position must be set before the click, and position is
 * passed on as the contract id.
 */
public class ContractPermissionClickListener implements DialogCurrency.OnOneBtClickListener {
    public NetSchoolMainActivity activity;
    public int position;

    @Override
    public void onClick(View view) {
        activity.openContractsWithPermission(position);
    }
}
