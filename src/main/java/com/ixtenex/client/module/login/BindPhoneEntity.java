/*
 * Carries the area value, code, phone number and user code for binding a phone number. All four
 * are set once in the constructor, and the class has getters but no setters.
 */
package com.ixtenex.client.module.login;

public class BindPhoneEntity {
    public int area;
    public String code;
    public String phone;
    public String userCode;

    public BindPhoneEntity(int area, String code, String phone, String userCode) {
        this.area = area;
        this.code = code;
        this.phone = phone;
        this.userCode = userCode;
    }

    public int getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserCode() {
        return userCode;
    }
}
