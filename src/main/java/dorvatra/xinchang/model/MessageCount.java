/*
 * Wraps one int count with no setter; it reads 0 unless assigned.
 */
package dorvatra.xinchang.model;

public class MessageCount {

    private int count;

    public int getCount() {
        return count;
    }
}
