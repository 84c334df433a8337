package com.client.ytkorean.netschool.module.netBody;

/**
 * Checks the identity of a contract's signer alone: name and encoded id number.
 */
public class VerifyCardBody1 {
    public String name;
    public String idCard;

    public VerifyCardBody1(String name, String idCard) {
        this.name = name;
        this.idCard = idCard;
    }
}
