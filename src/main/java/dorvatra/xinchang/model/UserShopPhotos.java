/*
 * Adds no members, so it is a PhotoVo under its own type name.
 */
package dorvatra.xinchang.model;

public class UserShopPhotos extends PhotoVo {
}
