package com.client.ytkorean.netschool.ui.main;

import android.view.View;

import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

/**
 * Dialog button listener. activity and contractId must be set before the click, and contractId is
 * passed on to openContractsWithPermission.
 */
public class ContractPermissionClickListener implements DialogCurrency.OnOneBtClickListener {
    public NetSchoolMainActivity activity;
    public int contractId;

    @Override
    public void onClick(View view) {
        activity.openContractsWithPermission(contractId);
    }
}
