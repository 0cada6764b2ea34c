/*
 * Fetches three kinds of invoice data from the remote service: order invoices, combo invoices and
 * invoice records. Each method builds its request from Network.remote() with the caller's params
 * and subscribes it through a new HelpUtil. The anonymous ApiCallBack routes a -500 code to
 * onDataTokenLoseEfficacy, any other code to onDataLoadeSucceedCallback with the whole RspModel,
 * and an onNetError to onDataNetAvailable. No state is kept, so the calls are independent.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.InvoiceBean;
import cn.com.gallelia.dpfs.common.bean.OrderInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.bean.TaocanInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;
import java.util.Map;

public class InvoiceFactory extends MvpBase {

    /**
     * Uses getOrderInvoice; the response data is typed as a list of OrderInvoiceRecordBean.
     */
    public static void fetchOrderInvoices(Map<String, String> params, DataSource.Callback<RspModel<List<OrderInvoiceRecordBean>>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getOrderInvoice(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked generic cast; OrderInvoiceRecordBean elements are checked only when
                // the caller reads them.
                handleResult((RspModel<List<OrderInvoiceRecordBean>>) object);
            }

            public void handleResult(RspModel<List<OrderInvoiceRecordBean>> rspModel) {
                // Only -500 leaves the normal path; a code such as -1 is still delivered as a
                // loaded result.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }



    /**
     * Same flow against getComboInvoice, typed as a list of TaocanInvoiceRecordBean.
     */
    public static void fetchComboInvoices(Map<String, String> params, DataSource.Callback<RspModel<List<TaocanInvoiceRecordBean>>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getComboInvoice(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<List<TaocanInvoiceRecordBean>>) object);
            }

            public void handleResult(RspModel<List<TaocanInvoiceRecordBean>> rspModel) {
                // A -500 reply forwards only getMsg(), so any list in that response is not
                // delivered.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Uses getInvoiceRecordsData; results are typed as a list of InvoiceBean, a different bean
     * from the two record types above.
     */
    public static void fetchInvoiceRecords(Map<String, String> params, DataSource.Callback<RspModel<List<InvoiceBean>>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getInvoiceRecordsData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<List<InvoiceBean>>) object);
            }

            public void handleResult(RspModel<List<InvoiceBean>> rspModel) {
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    // The full RspModel is passed on, so the caller must check its code before
                    // trusting the list.
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                // res is a @StringRes id that the receiver must resolve to text.
                callback.onDataNetAvailable(res);
            }
        });
    }
}
