/*
 * Response model whose BaseDataT payload is a single Boolean value.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

public class SystemTimeBean extends BaseDataT<Boolean> {
}
