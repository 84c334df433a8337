package com.client.ytkorean.netschool.module.netBody;

/**
 * Asks for an SMS code: the area code as sent (e.g. "0086") and the phone number.
 */
public class MessageCodeDomainBody {
    public String areaCode;
    public String phone;

    public MessageCodeDomainBody(String areaCode, String phone) {
        this.areaCode = areaCode;
        this.phone = phone;
    }
}
