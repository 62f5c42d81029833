/*
 * Wraps one content string with no setter; getContent returns null by default.
 */
package dorvatra.xinchang.model;

public class MessageDetails {

    private String content;

    public String getContent() {
        return content;
    }
}
