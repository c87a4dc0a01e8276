package com.solsatia.godown.api;

import android.os.Build;

import com.solsatia.godown.util.AesDecryptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitFactory {
    private static Retrofit retrofit;
    static{
        System.loadLibrary("native-lib");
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
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(getBaseUrl());
            retrofitBuilder.client(client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }
}
