/*
 * Pull-to-refresh handler for the course screen: a pull may start only when the fragment's scroll
 * view can be pulled down, and a refresh reloads every section.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MyCourseRefreshHandler implements PtrHandler {
    public final MyCourseFragment fragment;

    public MyCourseRefreshHandler(MyCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.sv_root, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The spinner stops once showMyCourseList or showMyCourseFailure calls refreshComplete.
        fragment.loadAllData();
    }
}
