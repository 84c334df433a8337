package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.netschool.module.contracts.ContractListBean;

/**
 * Answer to checking the user's contracts (api/contract/judgeUserContract): the contracts of the
 * courses the user bought; one with no photoAdress is still to be signed.
 */
public class JudgeUserContractsBean extends ContractListBean {
}
