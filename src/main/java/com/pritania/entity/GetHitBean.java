package com.pritania.entity;

/**
 * The current critical-hit (hit record) prize. countDown: remaining time as IndexFragment counts it (CountDownTimerSupport millis, minus 1000 a tick).
 */
public class GetHitBean {
    private int id;
    private String name;
    private String img;
    private int typeId;
    private int countDown;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getStatus() {
        return status;
    }
}
