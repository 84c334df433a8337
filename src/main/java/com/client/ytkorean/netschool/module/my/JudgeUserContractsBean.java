package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer to checking the user's contracts; the screens read only its msg.
 */
public class JudgeUserContractsBean extends BaseData {
}
