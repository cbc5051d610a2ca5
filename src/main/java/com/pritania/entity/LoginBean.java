/*
 * Holds the login answer: name, phone, token, an integral value as a double and an activity value
 * as an int. The fields have getters only, so the object is read-only once filled.
 */
package com.pritania.entity;

/**
 * Reply of app/appLogin.
 */
public class LoginBean {
    private String name;
    private String telephone;
    private String token;
    private double integral;
    private int activity;

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public double getIntegral() {
        return integral;
    }

    public int getActivity() {
        return activity;
    }
}
