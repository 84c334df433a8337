package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderCancelReasonAdapter;

/**
 * Tap on a row of the order's cancel-reason list: that reason becomes the chosen one.
 */
public final class CancelReasonItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

	private final OrderCancelReasonAdapter adapter;

	public CancelReasonItemClickListener(OrderCancelReasonAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
		adapter.setSelectedPosition(position);
	}
}
