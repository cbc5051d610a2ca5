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

    public void setFragments(List<FragmentsBean> fragments) {
        this.fragments = fragments;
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

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
