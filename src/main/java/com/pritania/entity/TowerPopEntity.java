/*
 * Holds the product shown in the tower popup; id and pid are both Strings here, while Product
 * keeps pid as an int.
 */
package com.pritania.entity;

/**
 * The ranking (tower) popup's product.
 */
public class TowerPopEntity {
    private String id;
    private String pid;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
