/*
 * Holds one goods sale entry: name, id, prices, groupBiref text and thumbnail path as strings,
 * plus an int count. All fields are set and read through plain accessors.
 */
package dorvatra.xinchang.model;

public class ShopMoreSaleModel {
	private String goodsName;
	/**
	 * count is the only primitive field, so it defaults to 0 and never reads null, while each
	 * string field stays null until it is set.
	 */
	private int count;
	private String  shopPrice;
	private String  id;
	private String  groupPrice;
	private String  groupBiref;
	private String  thumbImg;

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(String groupPrice) {
		this.groupPrice = groupPrice;
	}

	public String getGroupBiref() {
		return groupBiref;
	}

	public void setGroupBiref(String groupBiref) {
		this.groupBiref = groupBiref;
	}

	public String getThumbImg() {
		return thumbImg;
	}

	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}
}
