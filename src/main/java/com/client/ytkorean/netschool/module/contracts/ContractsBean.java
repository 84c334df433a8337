package com.client.ytkorean.netschool.module.contracts;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer to loading a contract of a given kind; the screens read only its msg.
 */
public class ContractsBean extends BaseData {
}
