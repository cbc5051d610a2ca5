package com.pritania.entity;

/**
 * A welfare type (one tab of the welfare home).
 */
public class Type {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
