/*
 * Declares no fields or methods, so an instance holds no data.
 */
package dorvatra.xinchang.model;

public class UserChatInfo {
}
