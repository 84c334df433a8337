/*
 * Describes one menu entry as a drawable resource id, a text and an optional package name.
 */
package com.ixtenex.client.module.me;

public class MyMenuBean {
    public int logoRes;
    public String tx;
    public String packageName;

    /**
     * Leaves packageName null; it can be supplied later through setPackageName or at once through
     * the three-argument constructor.
     */
    public MyMenuBean(int logoRes, String tx) {
        this.logoRes = logoRes;
        this.tx = tx;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTx() {
        return tx;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public MyMenuBean(int logoRes, String tx, String packageName) {
        this.logoRes = logoRes;
        this.tx = tx;
        this.packageName = packageName;
    }

}
