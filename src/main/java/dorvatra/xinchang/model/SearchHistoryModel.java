/*
 * Holds an id, module type, user id, keyword and time as public fields that are read and written
 * directly.
 */
package dorvatra.xinchang.model;

public class SearchHistoryModel {
	public int id;
	public int moduleType;
	public String userID;
	public String keyword;
	public String time;

	public SearchHistoryModel() {
		super();
	}

}
