/*
 * Adds nothing to PhotoVo; it gives the circle photo list its own element type.
 */
package dorvatra.xinchang.model;

public class AppUserCirdePhotoVo extends PhotoVo {
}
