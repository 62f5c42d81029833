/*
 * Holds one house listing: text fields for title, address, area, price, floor, contact and add
 * time, three image path strings and a list of ShopPhotoModel photos. Every value, including
 * prices and the sort key, is stored as a String exactly as given. No setter parses, trims or
 * checks its input, so any format rules depend on whoever fills the object.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class SearchHouseModel {

	private String houseId;
	private String title;
	private String houseAddress;
	private String measureArea;
	/**
	 * price, measureArea and sxPrice are text, so numeric sorting or arithmetic needs parsing
	 * first. As strings, "100" compares below "99", because '1' comes before '9'.
	 */
	private String price;
	private String floorDesc;
	private String contactsPerson;
	private String contactsTel;
	private String addTime;
	private String houseTypeName;
	private String typeName;
	private String sxPrice;
	/**
	 * sort is also text, so ordering listings by it without parsing gives string order rather than
	 * numeric order.
	 */
	private String sort;
	private String houseDesc;
	/**
	 * bigImg, sourceImg and thumbImg are set independently. Setting one leaves the others
	 * unchanged, and they may still be null.
	 */
	private String bigImg;
	private String sourceImg;
	private String thumbImg;
	/**
	 * priceUnit is kept separate from price, so any display that needs both must join them itself.
	 */
	private String priceUnit;
	/**
	 * setPhotoList stores the caller's list by reference without copying it, so later changes to
	 * that list show through getPhotoList. The field is null until it is set.
	 */
	private List<ShopPhotoModel> photoList;

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}


	public List<ShopPhotoModel> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<ShopPhotoModel> photoList) {
		this.photoList = photoList;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHouseAddress() {
		return houseAddress;
	}

	public void setHouseAddress(String houseAddress) {
		this.houseAddress = houseAddress;
	}

	public String getMeasureArea() {
		return measureArea;
	}

	public void setMeasureArea(String measureArea) {
		this.measureArea = measureArea;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFloorDesc() {
		return floorDesc;
	}

	public void setFloorDesc(String floorDesc) {
		this.floorDesc = floorDesc;
	}

	public String getContactsPerson() {
		return contactsPerson;
	}

	public void setContactsPerson(String contactsPerson) {
		this.contactsPerson = contactsPerson;
	}

	public String getContactsTel() {
		return contactsTel;
	}

	public void setContactsTel(String contactsTel) {
		this.contactsTel = contactsTel;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getHouseTypeName() {
		return houseTypeName;
	}

	public void setHouseTypeName(String houseTypeName) {
		this.houseTypeName = houseTypeName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getSxPrice() {
		return sxPrice;
	}

	public void setSxPrice(String sxPrice) {
		this.sxPrice = sxPrice;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getHouseDesc() {
		return houseDesc;
	}

	public void setHouseDesc(String houseDesc) {
		this.houseDesc = houseDesc;
	}

	public String getThumbImg() {
		return thumbImg;
	}

	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}

	public String getBigImg() {
		return bigImg;
	}

	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}

	public String getSourceImg() {
		return sourceImg;
	}

	public void setSourceImg(String sourceImg) {
		this.sourceImg = sourceImg;
	}

}
