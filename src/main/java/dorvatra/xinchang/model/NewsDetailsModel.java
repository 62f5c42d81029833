/*
 * Empty class with no fields or methods beyond those inherited from Object.
 */
package dorvatra.xinchang.model;

public class NewsDetailsModel {
}
