/*
 * The SDK server's answer to a quick login; repregister is "1" for a new user.
 */
package com.prilerel.model.protocol.bean;

import com.prilerel.model.data.BaseUserData;

public class LoginMessage extends BaseUserData {
    private String repregister;

    public String getRepregister() {
        return repregister;
    }
}
