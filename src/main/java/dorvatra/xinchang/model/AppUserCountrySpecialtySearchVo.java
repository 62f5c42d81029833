/*
 * Read-only search result with contact name and phone, image path, introduction, title, and la and
 * lo values. Every field is a String with a getter only, so la and lo reach callers as text and
 * must be parsed before any numeric use.
 */
package dorvatra.xinchang.model;

public class AppUserCountrySpecialtySearchVo {

    private String contact;
    private String contactPhone;
    private String imagePath;
    private String introduction;
    private String la;
    private String lo;
    private String title;

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLa() {
        return la;
    }

    public String getLo() {
        return lo;
    }

    public String getTitle() {
        return title;
    }
}
