/*
 * Declares the endpoints used before a session exists: the API version check, and the login form
 * post whose LoginModel response SessionPrefs.saveLogin stores.
 */
package com.solsatia.godown.api2;

import com.solsatia.godown.model.login_model.LoginModel;
import com.solsatia.godown.model.version_model.VersionModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoginApi {

    @GET("godown/getApiVersion")
    Call<VersionModel> getApiVersion();

    @FormUrlEncoded
    @POST("godown/login")
    Call<LoginModel> login(@Field("username") String mobile,
                           @Field("password") String password,
                           @Field("device_id") String deviceId,
                           @Field("notification_token") String token,
                           @Field("platform") String platform
    );

}
