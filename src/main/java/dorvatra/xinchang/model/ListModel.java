/*
 * Holds an int rouserId, which defaults to zero, and a name string, both set and read through
 * plain accessors.
 */
package dorvatra.xinchang.model;

public class ListModel {
	private int rouserId;
	private String name;

	public int getRouserId() {
		return rouserId;
	}

	public void setRouserId(int rouserId) {
		this.rouserId = rouserId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
