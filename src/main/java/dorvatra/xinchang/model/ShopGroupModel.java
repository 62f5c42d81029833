/*
 * Holds one group offer entry: id, goods name, shop and group prices, buy count, large image path
 * and groupBiref text. All fields are strings with plain accessors and no derived values.
 */
package dorvatra.xinchang.model;

public class ShopGroupModel {
	private String id;
	private String shopPrice;
	private String goodsName;
	private String groupPrice;
	/**
	 * buyNum is a string, so adding to it or comparing counts needs parsing first. A null buyNum
	 * is returned as null.
	 */
	private String buyNum;
	private String bigImg;
	private String groupBiref;

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(String groupPrice) {
		this.groupPrice = groupPrice;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public String getBigImg() {
		return bigImg;
	}

	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}

	public String getGroupBiref() {
		return groupBiref;
	}

	public void setGroupBiref(String groupBiref) {
		this.groupBiref = groupBiref;
	}
}
