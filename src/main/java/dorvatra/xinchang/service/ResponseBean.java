/*
 * Callback pair for a retrofit Call typed on RequestApiService: one method for a response and one
 * for a failure with its error.
 */
package dorvatra.xinchang.service;

import retrofit2.Call;

public interface ResponseBean {
    void onResponse(Call<RequestApiService> call);
    void onFailure(Call<RequestApiService> call, Throwable error);
}
