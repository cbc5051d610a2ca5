package com.pritania.entity;

/**
 * Score after an add-score request.
 */
public class ScoreBean {
    private double integral;

    public double getIntegral() {
        return integral;
    }
}
