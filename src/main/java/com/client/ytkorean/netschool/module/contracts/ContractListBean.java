package com.client.ytkorean.netschool.module.contracts;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The user's contracts shown as important notices on my courses. A contract with an http
 * photoAdress is downloaded as a picture; otherwise the contract screen opens for its domain.
 * contractName is the title the notice shows.
 */
public class ContractListBean extends BaseDataT<List<ContractListBean.DataBean>> {

    public static class DataBean {
        public String photoAdress;
        public int domain;
        public String contractName;

        public String getPhotoAdress() {
            return photoAdress;
        }

        public int getDomain() {
            return domain;
        }

        public String getContractName() {
            return contractName;
        }
    }
}
