package com.pritania.entity;

/**
 * One marquee line of the welfare home.
 */
public class MarqueeBean {
    private String content;

    public String getContent() {
        return content;
    }
}
