package com.solsatia.godown.api;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.activity.order.OrderDetailActivity;
import com.solsatia.godown.activity.report_viewer.ReportFileCallback;
import com.solsatia.godown.listener.ConfirmListener;
import com.solsatia.godown.model.print_order_model.PrintOrderModel;
import com.solsatia.godown.api2.GodownApi;
import com.solsatia.godown.util.ResultStatus;
import com.solsatia.godown.util.SessionPrefs;

import f.b_2;
import f.d_2;
import f.r;

import java.net.SocketTimeoutException;

public class PrintOrderApi {
    private static PrintOrderApi instance;

    public static PrintOrderApi getInstance() {
        if (instance == null)
            instance = new PrintOrderApi();
        return instance;
    }

    public void fetchPrintOrder(final int orderId, final ReportFileCallback callback) {
        BaseActivity.getInstance().showProgress();
        RetrofitFactory.getInstance().getRetrofit().a(GodownApi.class)
                .fetchPrintOrder(orderId, SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), "bill_copy", "false")
                .a(new d_2<PrintOrderModel>() {
                    @Override
                    public void a(b_2<PrintOrderModel> call, r<PrintOrderModel> response) {
                        BaseActivity.getInstance().hideProgress();
                        Log.d("tag", "OrderResponse" + response.f().toString());
                        if (response.d() && response.a().getStatus().equals(ResultStatus.SUCCESS.toString())) {
                            callback.onFileDownloaded(response.a().getData());
                        } else if (response.a().getStatusCode() == 101) {
                            // Session expired
                            BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(BaseActivity.getInstance().getApplicationContext(), OrderDetailActivity.class);
                                    BaseActivity.getInstance().startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    BaseActivity.getInstance().finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            Toast.makeText(BaseActivity.getInstance(), "" + response.a().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void a(b_2<PrintOrderModel> call, Throwable t) {
                        BaseActivity.getInstance().hideProgress();
                        t.printStackTrace();
                        if (!call.j()) {
                            if (t instanceof SocketTimeoutException) {
                                BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.finishAffinity(BaseActivity.getInstance());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        }
                    }
                });
    }

}
