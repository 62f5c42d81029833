/*
 * Mutable holder of the hotle and road strings and an int icon. The fields are package-private, so
 * other classes in this package can bypass the accessors.
 */
package dorvatra.xinchang.data;

public class Hotle {
    public Hotle(String hotle, int icon, String road) {
        this.hotle = hotle;
        this.icon = icon;
        this.road = road;
    }

    String hotle,road;
    int icon;

    public String getHotle() {
        return hotle;
    }

    public void setHotle(String hotle) {
        this.hotle = hotle;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }
}
