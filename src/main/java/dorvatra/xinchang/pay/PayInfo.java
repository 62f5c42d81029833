/*
 * Mutable order description filled through setters and handed to PayTool.Pay. Of its five fields
 * only orderNumber and orderPrice are read by PayTool; orderTitle, describe and orderType are not
 * passed on to PayService.
 */
package dorvatra.xinchang.pay;

/**
 * The order handed to PayTool. The price is in fen for WeChat and UnionPay, in yuan for Alipay.
 */
public class PayInfo {
    private String orderTitle;
    private String describe;
    private int orderType;
    private String orderNumber;
    /**
     * Kept as text and passed to PayService.pay unchanged, so its format and unit are set by
     * whoever fills it.
     */
    private String orderPrice;

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }
}
