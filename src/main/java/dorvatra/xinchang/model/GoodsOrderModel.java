/*
 * Setter-only order request: the buyer's account name, phone and address, the goods and shop ids,
 * quantity, unit price, goods type, total and the user id.
 */
package dorvatra.xinchang.model;

public class GoodsOrderModel {

    private String accountAddress;
    private String accountName;
    private String accountTelphone;
    private String goodsId;
    private int goodsNum;
    private String goodsPrice;
    private int goodsType;
    private String shopId;
    /**
     * totalPrice is set independently of goodsNum and goodsPrice; nothing here computes it, so the
     * caller supplies a matching value, e.g. 3 items at "12.50" give "37.50".
     */
    private String totalPrice;
    private String userId;

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountTelphone(String accountTelphone) {
        this.accountTelphone = accountTelphone;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
