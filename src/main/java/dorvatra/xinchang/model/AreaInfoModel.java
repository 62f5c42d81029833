/*
 * Holds an area's id, display name and order code as plain strings, set through the three-argument
 * constructor or the setters, with no checks or derived values.
 */
package dorvatra.xinchang.model;

public class AreaInfoModel {
	 private String areaId;
	 private String areaName;
	 private String orderCode;
	 
	 /**
	  * The no-argument constructor leaves all three fields null until the setters run.
	  */
	 public AreaInfoModel(){};
	 public AreaInfoModel(String areaId,String areaName,String orderCode)  {
		 this.areaId=areaId;
		 this.areaName=areaName;
		 this.orderCode=orderCode;
	 };
	 
	public String getAreaId() {
		return areaId;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	 
	 
}
