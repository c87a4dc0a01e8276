/*
 * Builds one shared Retrofit client whose base URL comes from native methods and is passed through
 * AesDecryptor, taking the HTTPS form on Lollipop and later and the HTTP form below it. The
 * Retrofit object is built on the first getRetrofit call and then reused by every request class
 * that calls it.
 */
package com.solsatia.godown.api;

import android.os.Build;

import com.solsatia.godown.util.AesDecryptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitFactory {
    /**
     * Static and built once, so the base URL and timeouts are fixed after the first getRetrofit
     * call.
     */
    private static Retrofit retrofit;
    static{
        // Runs when the class is initialised, before any native method here can be called; if the
        // library cannot load, class initialisation fails.
        System.loadLibrary("native-lib");
    }
    static RetrofitFactory instance;

    public static RetrofitFactory getInstance(){
        if(instance == null)
            instance = new RetrofitFactory();
        return instance;
    }

    public native String getHttpUrl();

    public native String getHttpsUrl();

    // The base URL comes encoded from the native library
    String getBaseUrl() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return AesDecryptor.getInstance().decrypt(getHttpsUrl());
        } else {
            return AesDecryptor.getInstance().decrypt(getHttpUrl());
        }
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            // Each of connect, read and write is limited to 30 seconds; going over one surfaces as
            // the SocketTimeoutException that the request classes turn into an exit dialog.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .build();
            // Gson maps JSON bodies to the model classes; Retrofit rejects a base URL whose path
            // does not end in '/'.
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
