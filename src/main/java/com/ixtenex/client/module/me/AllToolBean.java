/*
 * Describes one tool entry for a list: a drawable resource id, a main and a secondary text, a
 * package name and a list of tag strings.
 */
package com.ixtenex.client.module.me;

import com.ixtenex.client.R;

import java.util.List;

public class AllToolBean {
    /**
     * The only constructor assigns logoRes from its argument, so this initial value is replaced
     * when an instance is built.
     */
    public int logoRes = R.mipmap.ic_launcher;
    public String tx;
    public String subTx;
    public String packageName;
    public List<String> tagList;

    /**
     * Stores tagList by reference, so later changes made by the caller to that list are visible
     * through getTagList.
     */
    public AllToolBean(int logoRes, String tx, String subTx, String packageName, List<String> tagList) {
        this.logoRes = logoRes;
        this.tx = tx;
        this.subTx = subTx;
        this.packageName = packageName;
        this.tagList = tagList;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSubTx() {
        return subTx;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getTx() {
        return tx;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSubTx(String subTx) {
        this.subTx = subTx;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }
}
