/*
 * The signed-in user: its sid and account id, both null when nobody is signed in.
 */
package com.bririrex.game.model;

public class SGUser {
    private String sid;
    private String accountId;

    public void login(String sid, String accountId) {
        this.sid = sid;
        this.accountId = accountId;
    }

    public void logout() {
        login(null, null);
    }

    public String getSid() {
        return sid;
    }

    public String getAccountId() {
        return accountId;
    }
}
