/*
 * Pairs an int count, which defaults to zero, with a user image string; both are read and written
 * only through plain accessors.
 */
package dorvatra.xinchang.model;

public class CityCircleNoReadMsg {
    private int count;
    private String userImage;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getUserImage() {
		return userImage;
	}
	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}
	
}
