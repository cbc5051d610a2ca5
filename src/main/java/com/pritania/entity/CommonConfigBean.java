package com.pritania.entity;

/**
 * Common config of the main screen: the fragment currency's image and name.
 */
public class CommonConfigBean {
    private String fragmentImg;
    private String fragmentName;

    public String getFragmentImg() {
        return fragmentImg;
    }

    public String getFragmentName() {
        return fragmentName;
    }
}
