/*
 * Read-only goods record of id, goodsName, bigImg and groupPrice, all strings; groupPrice is text,
 * so callers parse it before any arithmetic.
 */
package dorvatra.xinchang.model;

public class TodaySaleModel {
    private String id;
    private String goodsName;
    private String bigImg;
    private String groupPrice;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getGroupPrice() {
        return groupPrice;
    }
}
