/*
 * Read-only holder of an item's bigImg, id and secondBuy fields, all kept as strings; nothing in
 * the class assigns them, so each getter returns null until the object is filled from outside.
 */
package dorvatra.xinchang.model;

public class ShopSeckillModel {

    private String bigImg;
    private String id;
    private String secondBuyBiref;
    private String secondBuyCount;
    /**
     * secondBuyPrice and shopPrice are text, so callers must parse them before comparing.
     */
    private String secondBuyPrice;
    private String shopPrice;

    public String getBigImg() {
        return bigImg;
    }

    public String getId() {
        return id;
    }

    public String getSecondBuyBiref() {
        return secondBuyBiref;
    }

    public String getSecondBuyCount() {
        return secondBuyCount;
    }

    public String getSecondBuyPrice() {
        return secondBuyPrice;
    }

    public String getShopPrice() {
        return shopPrice;
    }
}
