/*
 * Read-only holder of a trade's title, tradeBiref, tradeId and tradeImage, all strings; nothing
 * here sets them, so unfilled fields read null.
 */
package dorvatra.xinchang.model;

public class ShopTradeModel {

    private String title;
    private String tradeBiref;
    private String tradeId;
    private String tradeImage;

    public String getTitle() {
        return title;
    }

    public String getTradeBiref() {
        return tradeBiref;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTradeImage() {
        return tradeImage;
    }
}
