/*
 * Mutable record of an int goods_icon with title, city, time and price strings, plus an id that
 * the constructor leaves out.
 */
package dorvatra.xinchang.data;

public class OldGoodsRefer {
    private int goods_icon;
    private String goods_title;
    private String goods_city;
    private  String goods_time;
    private String goods_price;
    /**
     * The constructor does not set id, so it stays null until setId is called; code reading getId
     * must allow for that.
     */
    private String id;


    /**
     * Takes the five display fields in the order icon, title, city, time, price; price is a
     * string, so no numeric checks apply.
     */
    public OldGoodsRefer(int goods_icon, String goods_title, String goods_city, String goods_time, String goods_price) {
        this.goods_icon = goods_icon;
        this.goods_title = goods_title;
        this.goods_city = goods_city;
        this.goods_time = goods_time;
        this.goods_price = goods_price;
    }

    public String getId() {
        return id;
    }

    public void setId( String id) {
        this.id = id;
    }

    public int getGoods_icon() {
        return goods_icon;
    }

    public void setGoods_icon(int goods_icon) {
        this.goods_icon = goods_icon;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_city() {
        return goods_city;
    }

    public void setGoods_city(String goods_city) {
        this.goods_city = goods_city;
    }

    public String getGoods_time() {
        return goods_time;
    }

    public void setGoods_time(String goods_time) {
        this.goods_time = goods_time;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }
}
