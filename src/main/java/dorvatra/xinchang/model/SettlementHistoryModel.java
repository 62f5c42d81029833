/*
 * Read-only createTime and orderPrice strings; orderPrice is text, not a number, and both start
 * null.
 */
package dorvatra.xinchang.model;

public class SettlementHistoryModel {

    private String createTime;
    private String orderPrice;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }
}
