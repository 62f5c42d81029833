/*
 * Read-only trio of address, editionNum and updateContent strings; editionNum is not parsed or
 * compared in this class.
 */
package dorvatra.xinchang.model;

public class VersionUpdateInfo {

    private String address;
    private String editionNum;
    private String updateContent;

    public String getAddress() {
        return address;
    }

    public String getEditionNum() {
        return editionNum;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
