package com.pritania.entity;

import java.util.List;

/**
 * The user's exchanges.
 */
public class MyExchangeBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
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

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isCanTake() {
            return canTake;
        }

        public void setCanTake(boolean canTake) {
            this.canTake = canTake;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
