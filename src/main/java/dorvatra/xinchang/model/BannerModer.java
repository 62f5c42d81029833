/*
 * Carries one banner record as eight string fields, including numeric-looking ones such as n_id
 * and n_order, each with a plain getter and setter. The class is Serializable, so instances can be
 * written and read back through Java serialization.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;

public class BannerModer implements Serializable{
 /**
  * The fixed serialVersionUID keeps earlier serialized instances readable while the field layout
  * stays compatible. Changing it makes old streams fail to deserialize with InvalidClassException.
  */
 private static final long serialVersionUID = 5873513395996353982L;
	private String c_title;
	private String c_content;
	private String c_advertiser;
	private String c_url;
	private String n_id;
	private String n_module_type;
	private String n_order;
	private String c_photo_path;
	public String getC_title() {
		return c_title;
	}
	public void setC_title(String c_title) {
		this.c_title = c_title;
	}
	public String getC_content() {
		return c_content;
	}
	public void setC_content(String c_content) {
		this.c_content = c_content;
	}
	public String getC_advertiser() {
		return c_advertiser;
	}
	public void setC_advertiser(String c_advertiser) {
		this.c_advertiser = c_advertiser;
	}
	public String getC_url() {
		return c_url;
	}
	public void setC_url(String c_url) {
		this.c_url = c_url;
	}
	public String getN_id() {
		return n_id;
	}
	public void setN_id(String n_id) {
		this.n_id = n_id;
	}
	public String getN_module_type() {
		return n_module_type;
	}
	public void setN_module_type(String n_module_type) {
		this.n_module_type = n_module_type;
	}
	public String getN_order() {
		return n_order;
	}
	public void setN_order(String n_order) {
		this.n_order = n_order;
	}
	public String getC_photo_path() {
		return c_photo_path;
	}
	public void setC_photo_path(String c_photo_path) {
		this.c_photo_path = c_photo_path;
	}
	
	
}
