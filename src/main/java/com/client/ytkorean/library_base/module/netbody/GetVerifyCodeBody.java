package com.client.ytkorean.library_base.module.netbody;

/**
 * Request body of sending an SMS code; area is the country phone code as text, e.g. "86".
 */
public class GetVerifyCodeBody {
    public String phone;
    public String area;

    public GetVerifyCodeBody(String phone, String area) {
        this.phone = phone;
        this.area = area;
    }
}
