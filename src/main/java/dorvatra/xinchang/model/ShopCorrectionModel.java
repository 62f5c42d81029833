/*
 * Write-only errorMassage and shopId strings plus an int userId; there are no getters, and userId,
 * being primitive, reads 0 when never set.
 */
package dorvatra.xinchang.model;

public class ShopCorrectionModel {

    private String errorMassage;
    private String shopId;
    private int userId;

    public void setErrorMassage(String errorMassage) {
        this.errorMassage = errorMassage;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
