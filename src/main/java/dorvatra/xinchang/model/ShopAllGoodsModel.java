/*
 * Adds no members, so it has exactly the state and behavior of ShopGoodsListModel.
 */
package dorvatra.xinchang.model;

public class ShopAllGoodsModel extends ShopGoodsListModel {
}
