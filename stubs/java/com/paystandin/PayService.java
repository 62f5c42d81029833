// Stand-in for the payment services (WeChat Pay, Alipay, UnionPay): billing services that can't be
// reached from this machine. Nothing is charged; every payment answers unpaid unless a test has
// called setPaid(true).
package com.paystandin;

public class PayService {
    public static final int WECHAT = 0;
    public static final int ALIPAY = 1;
    public static final int UNIONPAY = 2;

    private static boolean sPaid;
    private static String sLastOrder;

    /** For tests only: whether the following payments go through (false by default). */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** The order number of the last payment asked for, or null. */
    public static String getLastOrder() {
        return sLastOrder;
    }

    /** Asks the service to pay the order over the channel; true when it was paid. */
    public static boolean pay(int channel, String orderNumber, String price) {
        sLastOrder = orderNumber;
        return sPaid;
    }
}
