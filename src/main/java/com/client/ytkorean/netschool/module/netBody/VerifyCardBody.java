package com.client.ytkorean.netschool.module.netBody;

/**
 * Checks the identity of a contract's signer with a second person's data: the signer's name and
 * encoded id card, the work experience and the encoded second id number.
 */
public class VerifyCardBody {
    public String name;
    public String idCard;
    public String workExperience;
    public String idNumber;

    public VerifyCardBody(String name, String idCard, String workExperience, String idNumber) {
        this.name = name;
        this.idCard = idCard;
        this.workExperience = workExperience;
        this.idNumber = idNumber;
    }
}
