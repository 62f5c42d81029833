/*
 * Holds one goods list entry as nine string fields: id, shop and group prices, the groupBiref
 * text, a thumbnail path, area and class ids, a sort key and the goods name. Each field has a
 * plain getter and setter, and no value is derived from another.
 */
package dorvatra.xinchang.model;

public class ShopGoodsListModel {
	private String id;
	/**
	 * Both prices are strings, so comparing shopPrice with groupPrice needs parsing first. As
	 * text, "100" sorts below "99".
	 */
	private String shopPrice;
	private String groupPrice;
	private String groupBiref;
	private String thumbImg;
	private String areaId;
	private String shopClassId;
	private String sort;
	private String goodsName;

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

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getShopClassId() {
		return shopClassId;
	}

	public void setShopClassId(String shopClassId) {
		this.shopClassId = shopClassId;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

}
