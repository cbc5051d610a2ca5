/*
 * Holds the exchange history answer as a list of records, each with an id, name, image, status and
 * time. Fields have getters only, and the list has no initializer, so it is null when no list was
 * filled in.
 */
package com.pritania.entity;

import java.util.List;

/**
 * Exchange history; status 1 is claimable.
 */
public class ExchangeHistoryBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One history record.
     */
    public static class ListDTO {
        private int id;
        private String name;
        private String img;
        private int status;
        /**
         * The time is kept as received text and is never parsed here.
         */
        private String time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
