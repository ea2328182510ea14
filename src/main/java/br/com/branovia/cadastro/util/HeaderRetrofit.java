/*
 * Creates Retrofit clients that parse JSON bodies with Gson, over an OkHttp client whose connect,
 * write, read and whole-call timeouts are each 15 seconds. The two methods build the same client,
 * except that headerRetrofitLog_ also attaches a body-level logging interceptor. Each call builds
 * a new OkHttpClient, so separate Retrofit instances share no connection pool.
 */
package br.com.branovia.cadastro.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit instances for a given base URL.
 **/
public class HeaderRetrofit {

    // Retrofit for the given base URL, without logging
    public Retrofit headerRetrofit(String baseUrl) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        // callTimeout bounds the entire call, so a slow connect followed by a slow read still
        // fails once 15 seconds have passed in total.
        builder.callTimeout(15, TimeUnit.SECONDS);

        // Retrofit rejects a base URL that does not end in a slash by throwing
        // IllegalArgumentException, and endpoint paths are resolved against this URL.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
    }

    // Retrofit for the given base URL, logging request and response bodies
    public Retrofit headerRetrofitLog_(String baseUrl) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //  add logging as last interceptor
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.callTimeout(15, TimeUnit.SECONDS);
        // At Level.BODY the interceptor logs the headers and full bodies of every request and
        // response.
        builder.addInterceptor(loggingInterceptor);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
    }

}
