/*
 * Stand-in for the com.dreamliner rvhelper list library, which Maven Central does not serve:
 * told which row was tapped.
 */
package com.dreamliner.rvhelper.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
