/*
 * Declares no fields or methods, so instances carry only what Object provides.
 */
package dorvatra.xinchang.model;

public class MySkillsModel {
}
