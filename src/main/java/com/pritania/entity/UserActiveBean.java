package com.pritania.entity;

/**
 * The user's activeness (activeness refresh).
 */
public class UserActiveBean {
    private int activity;

    public int getActivity() {
        return activity;
    }
}
