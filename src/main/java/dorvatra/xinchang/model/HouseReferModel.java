/*
 * Adds nothing to SearchHouseModel; it only gives those fields another type name.
 */
package dorvatra.xinchang.model;

public class HouseReferModel extends SearchHouseModel {
}
