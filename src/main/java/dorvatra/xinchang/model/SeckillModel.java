/*
 * Read-only id, secondBuyBiref, bigImg and secondBuyPrice strings; the price is kept as text and
 * each getter returns null until assigned.
 */
package dorvatra.xinchang.model;

public class SeckillModel {
    private String id;
    private String secondBuyBiref;
    private String bigImg;
    private String secondBuyPrice;

    public String getId() {
        return id;
    }

    public String getSecondBuyBiref() {
        return secondBuyBiref;
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getSecondBuyPrice() {
        return secondBuyPrice;
    }
}
