/*
 * Mutable record holding an int car_icon and four strings for title, year, time and price, each
 * set by the constructor and exposed through plain getters and setters.
 */
package dorvatra.xinchang.data;

public class OldCarRefert {
    private int car_icon;
    private String car_title;
    /**
     * Year, time and price are strings, so the class does no formatting, parsing or range checks;
     * callers can compare or sort them only as text.
     */
    private String car_year;
    private String car_time;
    private String car_price;

    public OldCarRefert(int car_icon, String car_title, String car_year, String car_time, String car_price) {
        this.car_icon = car_icon;
        this.car_title = car_title;
        this.car_year = car_year;
        this.car_time = car_time;
        this.car_price = car_price;
    }

    public int getCar_icon() {
        return car_icon;
    }

    public void setCar_icon(int car_icon) {
        this.car_icon = car_icon;
    }

    public String getCar_title() {
        return car_title;
    }

    public void setCar_title(String car_title) {
        this.car_title = car_title;
    }

    public String getCar_year() {
        return car_year;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year;
    }

    public String getCar_time() {
        return car_time;
    }

    public void setCar_time(String car_time) {
        this.car_time = car_time;
    }

    public String getCar_price() {
        return car_price;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }
}
