package app.network;

import adapter.CallAdapterFactory;

import config.GoogleConfig;

import converter.JsonConverterFactory;

import http.RestClient;

import httpclient.HttpClient;

import java.util.concurrent.TimeUnit;

/**
 * Shared client built lazily on the first getInstance call.
 */
public class RetrofitClient {
    public static RetrofitClient instance;
    public final RestClient retrofit;
    /**
     * Read only when the instance is built, so later changes don't reach an existing client.
     */
    public static String baseUrl = GoogleConfig.baseUrl;

    public RetrofitClient() {
        HttpClient.Builder clientBuilder = new HttpClient.Builder().
                addInterceptor(new HeaderInterceptor());

        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each time out after 60 seconds.
        HttpClient client = clientBuilder.
                connectTimeout(60L, unit).
                readTimeout(60L, unit).
                writeTimeout(60L, unit).
                build();

        retrofit = new RestClient.Builder().
                client(client).

                baseUrl(baseUrl).

                addConverterFactory(JsonConverterFactory.create()).


                addCallAdapterFactory(CallAdapterFactory.create()).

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
     * Always builds the service from the shared instance, whichever object this is called on.
     */
    public <T> T create(Class<T> service) {
        return getInstance().retrofit.create(service);
    }
}
