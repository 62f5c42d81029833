/*
 * Adapts a Retrofit Callback into two simpler hooks. onSuccessful receives the body of an HTTP 200
 * response, and onFailure(String) receives a readable message for every other status or network
 * error.
 */
package dorvatra.xinchang.interfaces;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义回调方法
 */

public abstract class MyCallBack<T> implements Callback<T> {

    private final String error = "服务器异常";
    private final String error1 = "连接服务器失败";
    private final String error2 = "网络连接超时";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only exactly 200 counts as success. For example, a 201 or 204 still goes to onFailure
        // with the generic server-error message.
        if (response.code() == 200) {
            onSuccessful(response.body());
        } else {
            onFailure(error);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t != null) {
            // Connection failures and timeouts get fixed messages, and any other throwable is
            // passed on as its toString text.
            if (t instanceof ConnectException) {
                onFailure(error1);
            } else if (t instanceof SocketTimeoutException) {
                onFailure(error2);
            } else {
                onFailure(t.toString());
            }
        } else {
            onFailure(error);
        }
    }

    /**
     * Both hooks are empty by default, so a subclass overrides only the ones it needs.
     */
    public void onSuccessful(T responseBody) {
    }

    public void onFailure(String errorMessage) {
    }
}
