/*
 * Tests two row adapters of the order screen without opening the screen. Each test binds an
 * adapter into a RecyclerView, taps rows through their item_all child and reads each row's
 * selection icon back as the drawable resource it was made from. list() lays the rows out once.
 * tap() clicks and lays them out again, so the icons show the new selection.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelReasonItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class OrderRowsTest {

    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Without a layout pass there would be no view holders for
        // findViewHolderForAdapterPosition to return.
        layout(list);
        return list;
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_all).performClick();
        // The second layout rebinds the rows, so the icons reflect the changed selection.
        layout(list);
    }

    private static int icon(RecyclerView list, int position) {
        ImageView select = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mSelect);
        // getCreatedFromResId identifies which drawable resource was set on the icon.
        return shadowOf(select.getDrawable()).getCreatedFromResId();
    }

    private static PayInstallmentsBean installment(int id, int status) {
        PayInstallmentsBean installment = new PayInstallmentsBean();
        installment.id = id;
        installment.status = status;
        // Every instalment costs the same, so price plays no part in the selection checks.
        installment.price = "100";
        return installment;
    }

    /** The installments of an unpaid order, as the order screen joins them: a head row, a tap toggles one. */
    @Test
    public void unpaidInstallmentsToggleAndPaidOnesStay() {
        // Instalment 7 is paid (status 1), and 9 and 12 are unpaid.
        OrderStagingAdapter adapter = new OrderStagingAdapter(new ArrayList<>(List.of(installment(7, 1), installment(9, 0), installment(12, 0))));
        // Pay status 0 marks an unpaid order, whose unpaid instalments can be toggled.
        adapter.setPayStatus(0);
        adapter.addHeaderView(View.inflate(RuntimeEnvironment.getApplication(), R.layout.head_staging_list, null));
        // Positions include the head row, so position 1 is the first instalment.
        adapter.setOnItemChildClickListener((a, view, position) -> adapter.toggleSelection(position));
        RecyclerView list = list(adapter);

        tap(list, 1);
        tap(list, 2);
        tap(list, 3);
        tap(list, 3);
        // Tapping the paid row at 1 selects nothing. Row 2 is selected once, and row 3 is tapped
        // twice, which clears it again. The selection is read back as adapter position 2, not as
        // the instalment id 9.
        assertEquals(List.of(2), adapter.getSelectedIds());
        // The paid row keeps its paid icon and never shows the selected one.
        assertEquals(R.drawable.gmcg_icon_fq_zfcg, icon(list, 1));
        assertEquals(R.drawable.qrdd_zffs_icon_xz, icon(list, 2));
        assertEquals(R.drawable.qrdd_zffs_icon_wxz, icon(list, 3));
        // paying all hands on every installment's row
        assertEquals(List.of(1, 2, 3), adapter.selectAll());
    }

    @Test
    public void tappedCancelReasonIsTheChosenOne() {
        OrderCancelReasonAdapter adapter = new OrderCancelReasonAdapter(List.of("价格有点贵", "暂时不需要了", "课程拍错了"));
        adapter.setOnItemChildClickListener(new CancelReasonItemClickListener(adapter));
        RecyclerView list = list(adapter);
        // Before any tap, the first reason counts as chosen.
        assertEquals("价格有点贵", adapter.getSelectedReason());

        // There is no header in this list, so position 2 is the third reason.
        tap(list, 2);
        assertEquals("课程拍错了", adapter.getSelectedReason());
        assertEquals(R.drawable.qrdd_zffs_icon_xz, icon(list, 2));
        assertEquals(R.drawable.qrdd_zffs_icon_wxz, icon(list, 0));
    }
}
