/*
 * Mutable entry filled field by field through setters; no value is checked, so letter may hold any
 * string, not only a single letter.
 */
package dorvatra.xinchang.model;

/**
 * 字母索引列表的条目: id、显示名和首字母
 */
public class SortContentModel {

    private String sId;
    private String name;
    private String letter;

    public String getSId() {
        return sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
