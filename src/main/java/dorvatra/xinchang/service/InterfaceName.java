/*
 * Holds relative API endpoint paths as string constants, for adding or editing a user's own shop
 * and for claiming a shop.
 */
package dorvatra.xinchang.service;

public class InterfaceName {

    /** 添加用户自己的店铺 */
    public static final String ADDSHOP = "zxapp/shop/shopInfo/v1/add.json";
    /** 编辑用户自己的店铺 */
    public static final String EDITSHOP = "zxapp/userCenter/userShop/v1/edit.json";
    /**
     * 我要认领店铺
     */
    public static final String ADDSHOPCLAIM = "zxapp/shop/shopClaim/v1/add.json";

}
