/*
 * OkHttpClient subclass reporting the same 60-second connect, write and read timeouts as
 * RequestClient. Its newCall only logs the request URL and passes the request on unchanged, adding
 * no parameters or signature.
 */
package dorvatra.xinchang.service;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import dorvatra.xinchang.utils.Logger;

public class SignRequestClient extends OkHttpClient {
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
        // Logged at error level for every request, whatever its outcome.
        Logger.e(request.url().toString());
        return super.newCall(request);
    }
}
