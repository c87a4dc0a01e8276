package com.solsatia.godown.api;

import android.os.Build;

import com.solsatia.godown.util.AesDecryptor;

import d.x;

import f.s;

import java.util.concurrent.TimeUnit;

public class RetrofitFactory {
    private static s retrofit;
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

    public s getRetrofit() {
        if (retrofit == null) {
            x.b_2 clientBuilder = new x.b_2();
            clientBuilder.a(30L, TimeUnit.SECONDS);
            clientBuilder.b(30L, TimeUnit.SECONDS);
            clientBuilder.c(30L, TimeUnit.SECONDS);
            x client = clientBuilder.a();
            s.b_2 retrofitBuilder = new s.b_2();
            retrofitBuilder.a(getBaseUrl());
            retrofitBuilder.a(client);
            retrofitBuilder.a(f.v.a.a_2.a());
            retrofit = retrofitBuilder.a();
        }
        return retrofit;
    }
}
