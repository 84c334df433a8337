/*
 * Gson target for an action payload: each @SerializedName key equals its field name, so the JSON
 * mapping survives a field rename only while the annotation is kept, and the nested
 * umengActionDomain object is read into an UmengActionDomainBean.
 */
package com.ixtenex.client.module.user;

import com.google.gson.annotations.SerializedName;

public class ActionBean {

    /**
     * Keys missing from the JSON leave these ints at 0, so 0 cannot be told apart from an absent
     * value.
     */
    @SerializedName("badge")
    public int badge;
    @SerializedName("type")
    public int type;
    @SerializedName("ftype")
    public int ftype;
    /**
     * Stays null when the payload has no umengActionDomain object, so callers must check it before
     * reading its fields.
     */
    @SerializedName("umengActionDomain")
    public UmengActionDomainBean umengActionDomain;

    public int getBadge() {
        return badge;
    }

    public int getFtype() {
        return ftype;
    }

    public int getType() {
        return type;
    }

    public UmengActionDomainBean getUmengActionDomain() {
        return umengActionDomain;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUmengActionDomain(UmengActionDomainBean umengActionDomain) {
        this.umengActionDomain = umengActionDomain;
    }

    /**
     * Static, so Gson can instantiate it without an enclosing ActionBean.
     */
    public static class UmengActionDomainBean {

        @SerializedName("id")
        public int id;
        @SerializedName("questionsTypeCode")
        public String questionsTypeCode;
        @SerializedName("jumpUrl")
        public String jumpUrl;

        public int getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getQuestionsTypeCode() {
            return questionsTypeCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setQuestionsTypeCode(String questionsTypeCode) {
            this.questionsTypeCode = questionsTypeCode;
        }
    }
}
