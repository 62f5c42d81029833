/*
 * OkHttpClient subclass that reports 60-second timeouts and rewrites every request in newCall
 * before sending. It adds the device token (pDt) and a millisecond timestamp (pTt), sorts the
 * query parameters by name and drops empty ones. It then appends an MD5 sign computed over the
 * sorted string plus a secret suffix. A parameter containing braces is kept out of the sorting and
 * signing and is placed first in the query. ServiceFactory.createServiceFrom installs this client.
 */
package dorvatra.xinchang.service;

import com.ta.utdid2.android.utils.StringUtils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.MD5Util;

public class RequestClient extends OkHttpClient {
    /**
     * 60 * 1000 = 60000 ms, one minute, also used for the write and read timeouts.
     */
    private static final int CONNECTTIMEOUT = 60 * 1000;
    private static final int WRITETIMEOUT = 60 * 1000;
    private static final int READTIMEOUT = 60 * 1000;

    @Override
    public int connectTimeoutMillis() {
        return CONNECTTIMEOUT;
    }

    @Override
    public int writeTimeoutMillis() {
        return WRITETIMEOUT;
    }

    @Override
    public int readTimeoutMillis() {
        return READTIMEOUT;
    }

    @Override
    public Call newCall(Request request) {

        HttpUrl.Builder originalBuilder = request.url().newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .addQueryParameter("pDt", XinchangApplication.getDeviceToken())
                .addQueryParameter("pTt", System.currentTimeMillis() + "");

        TreeMap<String, String> treeMap = new TreeMap<>();
        // getQuery cannot be null here because two parameters were just added; it yields the
        // encoded query text, so the values are signed in percent-encoded form.
        String[] split = originalBuilder.build().url().getQuery().split("&");
        String jsonObj = "";
        for (int i = 0; i < split.length; i++) {
            // Only one braced parameter is kept, the last one seen, because jsonObj is reassigned
            // rather than appended; its trailing "&" separates it from the sorted part.
            if (split[i].contains("{") && split[i].contains("}")) {
                jsonObj = split[i] + "&";       // json字符串参数不参与排序和签名
                continue;
            }
            // Every other parameter must contain "=", or index 1 is out of bounds; a repeated name
            // keeps only its last value in the TreeMap.
            treeMap.put(split[i].split("=", 2)[0], split[i].split("=", 2)[1]);
        }
        Set<Map.Entry<String, String>> set = treeMap.entrySet();
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        // TreeMap orders keys by String.compareTo, so "b=2&a=1&c=" with the added pDt and pTt
        // becomes "a=1&b=2&pDt=…&pTt=…", since 'D' sorts before 'T'; c is dropped from both the
        // sign and the URL.
        for (Map.Entry<String, String> e : set) {
            if (!StringUtils.isEmpty(e.getValue())) {
                if (index > 0) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(e.getKey());
                stringBuilder.append("=");
                stringBuilder.append(e.getValue());
                index++;
            }
        }
        String uriStr = stringBuilder.toString();
        // The secret is appended after uriStr is captured, so it enters only the hash and never
        // the URL.
        stringBuilder.append("YOUR_APP_SECRET");
        // Only the part before "?" is kept, and the query is rebuilt as the braced parameter, then
        // the sorted parameters, then sign.
        String url = request.url().toString().split("\\?")[0] + "?" + jsonObj;
        String sign = MD5Util.MD5ParamsEncode(stringBuilder.toString(), "UTF-8");
        url = url + uriStr + "&sign=" + sign;

        // Method and body are copied unchanged; only the URL is replaced.
        Request newRequest = request.newBuilder()
                .method(request.method(), request.body())
                .url(url)
                .build();
        Logger.e(newRequest.url().toString());
        return super.newCall(newRequest);
    }
}
