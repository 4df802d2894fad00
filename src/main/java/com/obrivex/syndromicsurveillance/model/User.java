package com.obrivex.syndromicsurveillance.model;

/**
 * The logged-in account, held by MyApplication; the password is kept as entered, since the
 * server checks re-send it.
 */
public class User {

    private String account;
    private String password;

    public User(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
