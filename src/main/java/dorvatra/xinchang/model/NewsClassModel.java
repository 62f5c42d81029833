/*
 * Has no members of its own; every instance behaves as a bare Object.
 */
package dorvatra.xinchang.model;

public class NewsClassModel {
}
