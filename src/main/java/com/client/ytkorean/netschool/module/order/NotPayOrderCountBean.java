package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The number of the user's unpaid orders.
 */
public class NotPayOrderCountBean extends BaseDataT<Integer> {
}
