/*
 * Read-only summary with balanceTime, banner and totlePrice strings, orderSum and sort ints, and a
 * list of SettlementListBean rows, each row itself read-only. Nothing here computes totals, so
 * orderSum and totlePrice are whatever was stored and nothing ties them to the list.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class SettlementModel {

    private String balanceTime;
    private String banner;
    private List<SettlementListBean> list;
    private int orderSum;
    private int sort;
    private String totlePrice;

    public String getBalanceTime() {
        return balanceTime;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Returns the live list, not a copy; null when unset, so guard before iterating.
     */
    public List<SettlementListBean> getList() {
        return list;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public int getSort() {
        return sort;
    }

    public String getTotlePrice() {
        return totlePrice;
    }

    /**
     * Static nested row type with string fields and an int orderType; buyNum and price are text,
     * so summing rows needs parsing each one.
     */
    public static class SettlementListBean {

        private String buyNum;
        private String className;
        private String creatTime;
        private String goodsName;
        private String orderNum;
        private int orderType;
        private String price;
        private String thumbImg;
        private String typeName;

        public String getBuyNum() {
            return buyNum;
        }

        public String getClassName() {
            return className;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbImg() {
            return thumbImg;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
