/*
 * Same as PhotoVo, with a distinct type name for shop goods photos.
 */
package dorvatra.xinchang.model;

public class AppUserShopGoodsPhotoVo extends PhotoVo {
}
