/*
 * Inherits everything from PhotoVo and adds nothing; it only gives user photos their own type.
 */
package dorvatra.xinchang.model;

public class AppUserPhotoVo extends PhotoVo {
}
