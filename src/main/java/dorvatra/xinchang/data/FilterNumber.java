package dorvatra.xinchang.data;

import java.io.Serializable;

/**
 * A price range picked in FilterPriceActivity; either end may be an empty string.
 */
public class FilterNumber implements Serializable {

    /**
     * Both ends are kept as text; parsing them into numbers is left to the reader.
     */
    private String minNumber;
    private String maxNumber;

    public FilterNumber(String minNumber, String maxNumber) {
        this.minNumber = minNumber;
        this.maxNumber = maxNumber;
    }

    public String getMinNumber() {
        return minNumber;
    }

    public String getMaxNumber() {
        return maxNumber;
    }
}
