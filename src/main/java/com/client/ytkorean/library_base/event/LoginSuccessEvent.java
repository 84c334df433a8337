package com.client.ytkorean.library_base.event;

import com.client.ytkorean.library_base.module.UserDetailBean;

/**
 * Posted with the user's details once a login (or a reload of the user) has succeeded.
 */
public class LoginSuccessEvent {
    private final UserDetailBean bean;

    public LoginSuccessEvent(UserDetailBean bean) {
        this.bean = bean;
    }

    public UserDetailBean getBean() {
        return bean;
    }
}
