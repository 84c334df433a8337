package com.ixtenex.client.module.login;

/**
 * Binds a phone number to the logged-in account: the SMS code and the number.
 */
public class BindPhoneNewEntity {
    public String code;
    public String phone;

    public BindPhoneNewEntity(String code, String phone) {
        this.code = code;
        this.phone = phone;
    }
}
