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

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }
}
