/*
 * Groups a list of ListEntity and a list of TopListEntity, each stored by reference through its
 * setter. Either list stays null until it is set.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class HomePagerCityCircleModel {

	private List<ListEntity> list;
	private List<TopListEntity> topList;

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public void setTopList(List<TopListEntity> topList) {
		this.topList = topList;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public List<TopListEntity> getTopList() {
		return topList;
	}

}
