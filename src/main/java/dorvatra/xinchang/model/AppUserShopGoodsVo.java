/*
 * Read-only list row for a shop's goods: id, name, price as a string, thumbnail, and int group and
 * state flags, all defaulting to null or 0.
 */
package dorvatra.xinchang.model;

public class AppUserShopGoodsVo {

    private String goodsName;
    private int id;
    private int isGroup;
    private String shopPrice;
    private int state;
    private String thumbImg;

    public String getGoodsName() {
        return goodsName;
    }

    public int getId() {
        return id;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public int getState() {
        return state;
    }

    public String getThumbImg() {
        return thumbImg;
    }
}
