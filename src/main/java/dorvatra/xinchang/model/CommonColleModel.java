/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package dorvatra.xinchang.model;

public class CommonColleModel {
}
