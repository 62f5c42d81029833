/*
 * Serializable, read-only shop goods record whose photo list element type T is chosen by whoever
 * uses the class, so one class serves several photo types.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;
import java.util.List;

public class AppUserShopGoodsSearchVo<T> implements Serializable {

    private String id;
    private String goodsInfo;
    private String goodsName;
    private List<T> photoList;
    private String shopId;
    private int shopPrice;

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<T> getPhotoList() {
        return photoList;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * shopPrice is an int here, unlike the String shopPrice in AppUserShopGoodsVo.
     */
    public int getShopPrice() {
        return shopPrice;
    }

    public String getId() {
        return id;
    }
}
