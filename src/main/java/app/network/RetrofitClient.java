/*
 * Builds one shared Retrofit backed by an OkHttp client that adds headers through
 * HeaderInterceptor and allows 60 seconds each for connect, read and write. Bodies are converted
 * with Gson, and service methods can return RxJava 2 types.
 */
package app.network;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.config.GoogleConfig;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {
    public static RetrofitClient instance;
    public final Retrofit retrofit;
    /**
     * Read only when the constructor runs, so changing it after the singleton exists leaves that
     * Retrofit unchanged.
     */
    public static String baseUrl = GoogleConfig.baseUrl;

    public RetrofitClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().
                addInterceptor(new HeaderInterceptor());

        TimeUnit unit = TimeUnit.SECONDS;
        OkHttpClient client = clientBuilder.
                connectTimeout(60L, unit).
                readTimeout(60L, unit).
                writeTimeout(60L, unit).
                build();

        retrofit = new Retrofit.Builder().
                client(client).

                baseUrl(baseUrl).

                addConverterFactory(GsonConverterFactory.create()).


                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).

                build();
    }

    public static RetrofitClient getInstance() {
        if (RetrofitClient.instance == null) {
            synchronized (RetrofitClient.class) {
                if (RetrofitClient.instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }

        return instance;
    }

    /**
     * Always uses the singleton's Retrofit, not this instance's own field.
     */
    public <T> T create(Class<T> service) {
        return getInstance().retrofit.create(service);
    }
}
