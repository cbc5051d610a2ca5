/*
 * Holds the fragment bag as a list with one entry per fragment kind, each carrying an id, name,
 * image URL and two int counts, all read through getters.
 */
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

    /**
     * One kind of fragment: count held, amount needed to compose.
     */
    public static class ListDTO {
        private String fragmentId;
        private String name;
        private String img;
        /**
         * The count and amount fields are ints, so an entry whose counts were never set reads 0
         * for both.
         */
        private int count;
        private int amount;

        public String getFragmentId() {
            return fragmentId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getCount() {
            return count;
        }

        public int getAmount() {
            return amount;
        }
    }
}
