/*
 * Mutable record of a title, a digital string and an int number, all set by the constructor and
 * replaceable through setters that do no checks; null strings are stored as given.
 */
package dorvatra.xinchang.data;

public class News {
    private String title;
    private String digital;
    private int number;

    public News(String title, String digital, int number) {
        this.title = title;
        this.digital = digital;
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public  void setTitle(String title) {
        this.title = title;
    }

    public String getDigital() {
        return digital;
    }

    public void setDigital(String digital) {
        this.digital = digital;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
