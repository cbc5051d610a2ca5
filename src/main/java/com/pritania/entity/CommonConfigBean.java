package com.pritania.entity;

/**
 * Common config of the main screen.
 */
public class CommonConfigBean {
    private String notice;

    public String getNotice() {
        return notice;
    }
}
