/*
 * Read-only goodsName, goodsInfo, shopPrice, nickName and userId strings and a ShopPhotoModel
 * list; getPhotoList returns the live list, not a copy, and every getter returns null until
 * assigned.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class ShopGoodsSearchVo {

    private String goodsInfo;
    private String goodsName;
    private String nickName;
    private List<ShopPhotoModel> photoList;
    private String shopPrice;
    private String userId;

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNickName() {
        return nickName;
    }

    public List<ShopPhotoModel> getPhotoList() {
        return photoList;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getUserId() {
        return userId;
    }
}
