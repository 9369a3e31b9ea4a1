/*
 * Gson fills the subscriber id, password and balance from the credentials answer, next to the
 * status, statusCode and message it inherits. A member missing from the answer leaves its field
 * null, and the setters let the values be changed after parsing.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The SIP credentials and balance the server returns after the one-time password is accepted.
 */
public class GetCredentialsSuccessResponse extends DefaultSuccessResponseClass {
    @Expose
    @SerializedName("subscriberId")
    private String subscriberId;
    @Expose
    @SerializedName("password")
    private String password;
    /**
     * Kept as text the way the server sends it, with no number parsing here.
     */
    @Expose
    @SerializedName("balance")
    private String balance;

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
