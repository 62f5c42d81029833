package dorvatra.xinchang.base;

/**
 * The server's answer envelope: code (200 is success), message and data.
 */
public class JsonResultBase<T> {

    /**
     * There are no setters; an absent field stays 0 or null.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
