/*
 * Holds the user's exchange records as a list; each entry has a name, image, int status, int num
 * and a canTake flag, read only through getters.
 */
package com.pritania.entity;

import java.util.List;

/**
 * The user's exchanges.
 */
public class MyExchangeBean {
    /**
     * ExchangeModel.getExchangeList passes this bean on only when the reply body is non-null, but
     * this list can still be null.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One exchange.
     */
    public static class ListDTO {
        private String name;
        private int status;
        private boolean canTake;
        private int num;
        private String img;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public boolean isCanTake() {
            return canTake;
        }

        public int getNum() {
            return num;
        }

        public String getImg() {
            return img;
        }
    }
}
