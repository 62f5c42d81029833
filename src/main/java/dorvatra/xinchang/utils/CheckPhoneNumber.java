/*
 * Returns true only for an 11-digit string that starts with 1 followed by 3, 4, 5, 7 or 8;
 * matches() tests the whole string, and null or empty input gives false.
 */
package dorvatra.xinchang.utils;

import android.text.TextUtils;

public class CheckPhoneNumber {

    /**
     * 验证手机格式
     */
    public static boolean checkPhone(String phoneNumber) {
        String num = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(phoneNumber)) return false;
        else return phoneNumber.matches(num);
    }
}
