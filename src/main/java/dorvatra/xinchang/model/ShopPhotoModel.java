/*
 * Adds no members, so each instance behaves exactly as a PhotoVo and can be used wherever one is
 * expected.
 */
package dorvatra.xinchang.model;

public class ShopPhotoModel extends PhotoVo {
}
