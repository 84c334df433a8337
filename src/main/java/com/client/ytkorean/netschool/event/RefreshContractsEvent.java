package com.client.ytkorean.netschool.event;

/**
 * Posted when a signed contract has been uploaded and the contract screen closes; showFinishDialog
 * asks the net school's main screen to show the signed-contract dialog.
 */
public class RefreshContractsEvent {
    private final boolean showFinishDialog;

    public RefreshContractsEvent(boolean showFinishDialog) {
        this.showFinishDialog = showFinishDialog;
    }

    public boolean isShowFinishDialog() {
        return showFinishDialog;
    }
}
