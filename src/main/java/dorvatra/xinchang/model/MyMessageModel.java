/*
 * Holds ids, a title, an addTime string and int state and type codes, exposed through getters.
 */
package dorvatra.xinchang.model;

public class MyMessageModel {

    private String addTime;
    private String id;
    private String logoId;
    private int state;
    private String systemInfoId;
    private String title;
    private int type;

    public String getAddTime() {
        return addTime;
    }

    public String getId() {
        return id;
    }

    public String getLogoId() {
        return logoId;
    }

    public int getState() {
        return state;
    }

    /**
     * This is the only setter here, so state is the one field callers can change after creation;
     * any int is stored unchecked.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getSystemInfoId() {
        return systemInfoId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
