/*
 * Serializable bean of six string fields: card, mobile, realname, auth, encrypt and company. Each
 * has a getter and a setter that store and return the value unchanged, with no validation, and all
 * fields start null.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class UserBean implements Serializable {
    /**
     * Fixed at 1L, so serialized instances keep this identifier when the field set changes.
     */
    private static final long serialVersionUID = 1L;
    private String card;
    private String mobile;
    private String realname;
    private String auth;
    private String encrypt;
    private String company;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Prints every field, auth and encrypt included, so whatever they hold appears wherever this
     * string is written.
     */
    @Override
    public String toString() {
        return "UserBean [card=" + card + ", mobile=" + mobile + ", realname="
                + realname + ", auth=" + auth + ", encrypt=" + encrypt + ", company=" + company + "]";
    }
}
