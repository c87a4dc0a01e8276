/*
 * Gson maps each JSON key named in SerializedName onto a private field; keys that are absent leave
 * that field null. Only getters exist, so a LoginModel is read-only after parsing. AppTest's logIn
 * builds one from the login form reply and passes it to SessionPrefs.saveLogin.
 */
package com.solsatia.godown.model.login_model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login call; the session fields are set only on success.
 */
public class LoginModel {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("token")
    private String token;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("profile")
    private String profile;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfile() {
        return profile;
    }
}
