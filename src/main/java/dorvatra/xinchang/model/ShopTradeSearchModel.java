/*
 * Adds no members, so it carries only ShopInfoModel's content under its own type name.
 */
package dorvatra.xinchang.model;

public class ShopTradeSearchModel extends ShopInfoModel {
}
