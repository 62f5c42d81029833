/*
 * Extends SearchHouseModel with one read-only isTop string.
 */
package dorvatra.xinchang.model;

public class HouseInfoModel extends SearchHouseModel {

    private String isTop;

    public String getIsTop() {
        return isTop;
    }
}
