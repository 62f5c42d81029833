/*
 * Adds no members; it carries exactly the five read-only strings of SeckillCommentModel.
 */
package dorvatra.xinchang.model;

public class ShopGroupGoodsCommenetVo extends SeckillCommentModel {
}
