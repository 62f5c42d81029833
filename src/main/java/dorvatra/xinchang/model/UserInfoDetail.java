/*
 * Declares no fields or methods; an instance carries no data.
 */
package dorvatra.xinchang.model;

public class UserInfoDetail {
}
