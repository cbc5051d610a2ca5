/*
 * Holds the day's sign-in rewards as a list of name and count pairs; getFragments returns null
 * when fragments was never set.
 */
package com.pritania.entity;

import java.util.List;

/**
 * The day's sign-in rewards.
 */
public class SignResultBean {
    private List<FragmentsBean> fragments;

    public List<FragmentsBean> getFragments() {
        return fragments;
    }

    /**
     * One reward.
     */
    public static class FragmentsBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
