/*
 * Declares no fields or methods, so an instance carries no data.
 */
package dorvatra.xinchang.model;

public class TopListEntity {
}
