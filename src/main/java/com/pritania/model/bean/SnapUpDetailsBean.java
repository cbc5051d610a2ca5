package com.pritania.model.bean;

import java.util.List;

/**
 * Flash-sale rounds (snapUpNew/getSnapUpDetails).
 */
public class SnapUpDetailsBean {
    private List<Goods> goods;

    public List<Goods> getGoods() {
        return goods;
    }

    /**
     * One round: countdown and time in seconds, its items and its jackpot (may be null).
     */
    public static class Goods {
        private int countdown;
        private int time;
        private List<Item> item;
        private List<Jackpot> jackpot;

        public int getCountdown() {
            return countdown;
        }

        public int getTime() {
            return time;
        }

        public List<Item> getItem() {
            return item;
        }

        public List<Jackpot> getJackpot() {
            return jackpot;
        }
    }

    /**
     * One item of a round: the user's draws and all draws.
     */
    public static class Item {
        private int id;
        private String name;
        private String img;
        private int drawCount;
        private int allDrawCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getDrawCount() {
            return drawCount;
        }

        public void setDrawCount(int drawCount) {
            this.drawCount = drawCount;
        }

        public int getAllDrawCount() {
            return allDrawCount;
        }

        public void setAllDrawCount(int allDrawCount) {
            this.allDrawCount = allDrawCount;
        }
    }

    /**
     * One prize of the round's jackpot strip.
     */
    public static class Jackpot {
        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
