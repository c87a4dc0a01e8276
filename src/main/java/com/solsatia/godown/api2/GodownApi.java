/*
 * Declares the godown server's HTTP endpoints as a Retrofit interface, so each method only builds
 * a Call that sends nothing until it is executed or enqueued. Every request carries the session
 * token as a query parameter or form field, typically the value SessionPrefs.getToken returns.
 * List endpoints fetch purchases, productions, transfers and orders one page at a time, update
 * endpoints change one record by id, and the print endpoints fetch one order. Each update path has
 * a form-encoded variant for text values and a multipart variant that uploads a file to the same
 * URL.
 */
package com.solsatia.godown.api2;

import com.solsatia.godown.model.UpdateModel;
import com.solsatia.godown.model.order_model.OrderModel;
import com.solsatia.godown.model.print_order_model.PrintOrderModel;
import com.solsatia.godown.model.production_model.ProductionModel;
import com.solsatia.godown.model.purchase_model.PurchaseModel;
import com.solsatia.godown.model.transfer_model.TransferModel;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GodownApi {

    /**
     * Page and type go out as query parameters, and the same token, page and type triple drives
     * the production and transfer lists below.
     */
    @GET("godown/getPurchases")
    Call<PurchaseModel> getPurchases(@Query("token") String token,
                                     @Query("page") int page,
                                     @Query("type") String type);

    @GET("godown/getProductions")
    Call<ProductionModel> getProductions(@Query("token") String token,
                                         @Query("page") int page,
                                         @Query("type") String type);

    @GET("godown/getTransfers")
    Call<TransferModel> getTransfers(@Query("token") String token,
                                     @Query("page") int page,
                                     @Query("type") String type);

    /**
     * Orders are filtered by search_text instead of type, and Retrofit leaves a null searchText
     * out of the query.
     */
    @GET("godown/getOrders")
    Call<OrderModel> getOrders(@Query("token") String token,
                               @Query("page") int page,
                               @Query("search_text") String searchText);

    @FormUrlEncoded
    @POST("godown/updatePurchase")
    Call<UpdateModel> updatePurchaseGrNo(@Field("token") String token,
                                         @Field("purchase_id") int purchaseId,
                                         @Field("gr_no") String grNo);


    @FormUrlEncoded
    @POST("godown/updateProduction")
    Call<UpdateModel> updateProductionNo(@Field("token") String token,
                                         @Field("production_id") int productionId,
                                         @Field("prd_no") String prdNo);

    @FormUrlEncoded
    @POST("godown/updateTransfer")
    Call<UpdateModel> updateTransferReceived(@Field("token") String token,
                                             @Field("transfer_id") int transferId,
                                             @Field("received") int received);

    /**
     * Sends the dispatch, LR and transport details and the case count in one form body; Retrofit
     * leaves any null string field out of that body.
     */
    @FormUrlEncoded
    @POST("godown/updateOrder")
    Call<UpdateModel> updateOrder(@Field("token") String token,
                                  @Field("order_id") int orderId,
                                  @Field("dispatch_number") String dispatch,
                                  @Field("lr_number") String lr,
                                  @Field("transport_name") String transport,
                                  @Field("total_case") int totalCase);

    /**
     * Parses the response into PrintOrderModel, with type and isDownload passed through as plain
     * strings.
     */
    @GET("agent/printOrder/{id}")
    Call<PrintOrderModel> fetchPrintOrder(
            @Path("id") int id,
            @Query("token") String token,
            @Query("type") String type,
            @Query("isDownload") String download
    );

    // Same endpoint as fetchPrintOrder, returning the raw response body
    @GET("agent/printOrder/{id}")
    Call<ResponseBody> downloadPrintOrder(
            @Path("id") int id,
            @Query("token") String token,
            @Query("type") String type,
            @Query("isDownload") String download
    );

    /**
     * Shares its path with updatePurchaseGrNo, but the token and id travel in the query string
     * because the body holds only the file part. That part can come from
     * MediaUtils.buildImagePart, which returns null when it cannot resolve or type the image.
     */
    @Multipart
    @POST("godown/updatePurchase")
    Call<UpdateModel> uploadPurchase(@Query("token") String token,
                                     @Query("purchase_id") int id,
                                     @Part MultipartBody.Part fileToUpload);

    @Multipart
    @POST("godown/updateOrder")
    Call<UpdateModel> uploadOrder(@Query("token") String token,
                                  @Query("order_id") int id,
                                  @Part MultipartBody.Part fileToUpload);

    @Multipart
    @POST("godown/updateProduction")
    Call<UpdateModel> uploadProduction(@Query("token") String token,
                                       @Query("production_id") int id,
                                       @Part MultipartBody.Part fileToUpload);

    @Multipart
    @POST("godown/updateTransfer")
    Call<UpdateModel> uploadTransfer(@Query("token") String token,
                                     @Query("transfer_id") int id,
                                     @Part MultipartBody.Part fileToUpload);
}
