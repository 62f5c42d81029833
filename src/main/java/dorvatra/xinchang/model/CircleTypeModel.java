/*
 * Mutable card record with an id, name, url, a show flag and a sort order; unlike most models here
 * it has a setter for every field, so it can be built field by field.
 */
package dorvatra.xinchang.model;

// 卡片/便民服务/新闻/圈子分类, 也由 DemoDBManager 存到本地库
public class CircleTypeModel {

    private int cardId;
    private String cardName;
    private String cardUrl;
    private int isShow;
    /**
     * orderBy is an int, so sorting by it needs no parsing.
     */
    private int orderBy;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
