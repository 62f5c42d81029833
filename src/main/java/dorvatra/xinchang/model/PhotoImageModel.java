/*
 * Declares nothing, so instances hold no state of their own.
 */
package dorvatra.xinchang.model;

public class PhotoImageModel {
}
