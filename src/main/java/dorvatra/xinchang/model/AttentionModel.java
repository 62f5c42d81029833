/*
 * Holds a single read-only type string, carried as the attention field of FindMeDetailModel.
 */
package dorvatra.xinchang.model;

public class AttentionModel {

    private String type;

    public String getType() {
        return type;
    }
}
