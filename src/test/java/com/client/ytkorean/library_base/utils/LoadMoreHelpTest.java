/*
 * Drives LoadMoreHelp with an adapter whose load-more state calls append to the same list as the
 * test's request callbacks, so the order of every step is checked at once.
 */
package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreHelpTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void pagesCountFromOne_fullPagesKeepLoading_shortPageEnds_failureRetriesThePage() {
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(0, new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
            }

            @Override
            public void loadMoreComplete() {
                calls.add("complete");
            }

            @Override
            public void loadMoreEnd() {
                calls.add("end");
            }

            @Override
            public void loadMoreFail() {
                calls.add("fail");
            }
        };
        LoadMoreHelp help = new LoadMoreHelp();
        help.setPageSize(20);
        // The load-more callback does nothing; the test calls the request steps itself.
        help.init(new RecyclerView(RuntimeEnvironment.getApplication()), adapter, () -> Unit.INSTANCE);

        help.onRefresh(() -> record("request page " + help.getPageIndex()));
        // 20 rows equal the page size: as the first page, its rows are set and loading is marked
        // complete.
        help.onRequestComplete(20, () -> record("set"), () -> record("add"));
        // After the full page and this failure the index is 2, so the next request asks for page 2
        // again.
        help.onRequestFaild();
        assertEquals(2, help.getPageIndex());
        // 7 rows fall short of 20: the rows are added and loading ends, yet the index still moves
        // on to 3.
        help.onRequestComplete(7, () -> record("set"), () -> record("add"));
        assertEquals(3, help.getPageIndex());
        help.onRefresh(() -> record("request page " + help.getPageIndex()));

        assertEquals(List.of("request page 1", "set", "complete", "fail", "add", "end", "request page 1"), calls);
    }

    /**
     * The callbacks are Kotlin functions, so each must return Unit.INSTANCE.
     */
    private Unit record(String call) {
        calls.add(call);
        return Unit.INSTANCE;
    }
}
