package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * How many times an expired course may still be lengthened; above 0 it may.
 */
public class LenthenPeriodBean extends BaseDataT<Integer> {
}
