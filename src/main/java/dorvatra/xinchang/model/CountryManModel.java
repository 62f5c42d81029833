/*
 * Read-only summary of one item with a title, image path, the biref text, an id and counters:
 * count and greatNum are ints but readNum is a string, so readNum needs parsing before any
 * arithmetic.
 */
package dorvatra.xinchang.model;

public class CountryManModel {

    private String biref;
    private int count;
    private int greatNum;
    private String imagePath;
    private int manId;
    private String readNum;
    private String title;

    public String getBiref() {
        return biref;
    }

    public int getCount() {
        return count;
    }

    public int getGreatNum() {
        return greatNum;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getManId() {
        return manId;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getTitle() {
        return title;
    }
}
