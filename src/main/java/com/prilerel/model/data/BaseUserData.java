/*
 * A user of the SDK: id, name, password and phone number.
 */
package com.prilerel.model.data;

public class BaseUserData {
    private String uid;
    private String uname;
    private String pwd;
    private String mobile;

    /**
     * Gson needs this no-argument form to build users from the stored history and, through
     * LoginMessage, from server answers.
     */
    public BaseUserData() {
    }

    public BaseUserData(String uid, String uname, String pwd, String mobile) {
        this.uid = uid;
        this.uname = uname;
        this.pwd = pwd;
        this.mobile = mobile;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getPwd() {
        return pwd;
    }

    public String getMobile() {
        return mobile;
    }
}
