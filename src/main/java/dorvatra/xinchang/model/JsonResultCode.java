/*
 * Read-only result holding an int status and an info message.
 */
package dorvatra.xinchang.model;

public class JsonResultCode {

    private String info;
    private int status;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }
}
