/*
 * Declares an empty public class with no fields or methods, so its instances carry no data.
 */
package dorvatra.xinchang.model;

public class CirdeModel {

	
	 
}
