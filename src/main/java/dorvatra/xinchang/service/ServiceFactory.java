/*
 * Builds retrofit service proxies with the RxJava call adapter and the Gson converter, creating a
 * new Retrofit and a new client on every call. The three methods differ only in base URL and
 * client. createServiceFrom pairs the main API with the signing RequestClient.
 * createWeatherServiceFrom and createSignServiceFrom use SignRequestClient, which sends requests
 * unchanged, with the weather or the main base URL.
 */
package dorvatra.xinchang.service;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import dorvatra.xinchang.constant.Config;

public class ServiceFactory {
    //for use rxjava
    public static <T> T createServiceFrom(Class<T> serviceClass) {
        // Retrofit 2 rejects a base URL that does not end in "/", so Config.API_URL + Config.path
        // must end with one.
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(Config.API_URL + Config.path)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new RequestClient())
                .build();
        return adapter.create(serviceClass);
    }
    //for use rxjava
    public static <T> T createWeatherServiceFrom(Class<T> serviceClass) {
        // Same setup as createServiceFrom, but with the weather host and a client that adds no
        // pDt, pTt or sign parameters.
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(Config.WEATHER_API_URL + Config.path)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new SignRequestClient())
                .build();
        return adapter.create(serviceClass);
    }

    public static  <T> T createSignServiceFrom(Class<T> serviceClass) {

        // Same base URL as createServiceFrom, but SignRequestClient sends requests unmodified.
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(Config.API_URL + Config.path)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new SignRequestClient())
                .build();
        return adapter.create(serviceClass);

    }
}
