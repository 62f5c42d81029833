/*
 * Adds nothing to ShopClassesModel, so it exposes only the inherited className and id getters.
 */
package dorvatra.xinchang.model;

public class ShopClass extends ShopClassesModel {
}
