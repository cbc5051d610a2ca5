package com.pritania.entity;

/**
 * The user's score (score refresh).
 */
public class UserScoreBean {
    private double integral;

    public double getIntegral() {
        return integral;
    }
}
