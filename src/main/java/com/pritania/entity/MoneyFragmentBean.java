package com.pritania.entity;

import java.util.List;

/**
 * The fragment bag.
 */
public class MoneyFragmentBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One kind of fragment: count held, amount needed to compose.
     */
    public static class ListDTO {
        private String fragmentId;
        private String name;
        private String img;
        private int count;
        private int amount;

        public String getFragmentId() {
            return fragmentId;
        }

        public void setFragmentId(String fragmentId) {
            this.fragmentId = fragmentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
