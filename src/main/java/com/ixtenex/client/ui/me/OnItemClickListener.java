package com.ixtenex.client.ui.me;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Tap on a row of the Me tab's menus (MyMenuAdapter); the adapter's own item listener type.
 */
public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
}
