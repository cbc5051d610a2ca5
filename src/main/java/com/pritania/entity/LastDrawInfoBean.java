package com.pritania.entity;

/**
 * The last draw shown on the welfare home float (type 2 is money).
 */
public class LastDrawInfoBean {
    private int type;
    private String img;
    private String fragmentId;

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getFragmentId() {
        return fragmentId;
    }
}
