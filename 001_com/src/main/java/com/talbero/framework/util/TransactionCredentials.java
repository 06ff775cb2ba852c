/*
 * Mutable holder for a user's gkey, id and primary org. All three are set together through the
 * constructor and can then be changed one at a time through setters. No value is checked, so any
 * of them may be null.
 */
package com.talbero.framework.util;

public class TransactionCredentials {

    public TransactionCredentials(Long inUserGkey, String inUserId, String inUserPrimaryOrg) {
        this._userGkey = inUserGkey;
        this._userId = inUserId;
        this._userPrimaryOrg = inUserPrimaryOrg;
    }

    public Long getUserGkey() {
        return _userGkey;
    }

    public void setUserGkey(Long inUserGkey) {
        this._userGkey = inUserGkey;
    }

    public String getUserId() {
        return _userId;
    }

    public void setUserId(String inUserId) {
        this._userId = inUserId;
    }

    public String getUserPrimaryOrg() {
        return _userPrimaryOrg;
    }

    public void setUserPrimaryOrg(String inUserPrimaryOrg) {
        this._userPrimaryOrg = inUserPrimaryOrg;
    }

    private Long _userGkey;
    private String _userId;
    private String _userPrimaryOrg;
}
