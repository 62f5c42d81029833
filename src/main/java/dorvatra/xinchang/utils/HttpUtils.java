/*
 * Builds a request signature: the parameters plus device token and timestamp are sorted by key,
 * joined as key=value pairs, followed by a fixed suffix and hashed with MD5Util.
 */
package dorvatra.xinchang.utils;

import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import dorvatra.xinchang.base.XinchangApplication;

/**
 * 功能：HTTP util
 *
 */
public class HttpUtils {

    // 获得签名MD5
    public static String getSign(HashMap<String, String> params) {
        // pDt and pTt are added to the caller's own map, so after signing that map holds the same
        // values that were hashed.
        params.put("pDt", XinchangApplication.getDeviceToken());
        params.put("pTt", System.currentTimeMillis() + "");
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        // TreeMap orders keys ascending, which makes the string independent of HashMap iteration
        // order; for example, {pTt=5, a=1} yields a=1&pTt=5 before the suffix.
        Map<String, String> tm = new TreeMap<String, String>();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            tm.put(entry.getKey(), entry.getValue());
        }
        Set<Map.Entry<String, String>> set = tm.entrySet();
        Iterator<Map.Entry<String, String>> it2 = set.iterator();
        StringBuilder prestr = new StringBuilder();
        for (int i = 0; it2.hasNext(); i++) {
            Map.Entry<String, String> entry = it2.next();
            // Entries with empty values are left out of the signed string.
            if (StringUtils.isEmpty(entry.getValue())) {
                continue;
            }
            if (i > 0) {
                prestr.append("&");
            }
            prestr.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // The suffix is appended straight after the last pair with no separator, and the whole
        // string is then hashed as UTF-8.
        prestr.append("YOUR_SIGN_KEY");
        return MD5Util.MD5ParamsEncode(prestr.toString(), "UTF-8");
    }

}
