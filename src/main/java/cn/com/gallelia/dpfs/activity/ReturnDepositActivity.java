/*
 * Shows how much of the member's deposit can be refunded and lists past refund requests, both from
 * one presenter request made in initData. showReturn fills the amount text and refills the list in
 * a single pass, with no paging or refresh. Each row shows the amount, the apply time, a status
 * word from refundStatusText and the review memo. showMessage treats any message as an expired
 * login: it posts an event, then shows a dialog whose confirm opens login and closes this screen.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.ReturnBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;
import cn.com.gallelia.dpfs.factory.presenter.ReturnContract;
import cn.com.gallelia.dpfs.factory.presenter.ReturnPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 退押金进度：可退金额与押金退款记录
 */
public class ReturnDepositActivity extends PresenterActivity<ReturnContract.Presenter> implements ReturnContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_available_amount)
    TextView tvAvailableAmount;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty)
    EmptyView mEmptyView;

    /**
     * Created in initWidget and refilled by showReturn, so a reply must not arrive before
     * initWidget has run.
     */
    private RecyclerAdapter<ReturnBean.DepositRefundsBean> adapter;

    @Override
    protected ReturnContract.Presenter createPresenter() {
        return new ReturnPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_deposit;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("退押金进度");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter = new RecyclerAdapter<ReturnBean.DepositRefundsBean>() {
            @Override
            protected int getItemViewType(int position, ReturnBean.DepositRefundsBean bean) {
                return R.layout.item_return_deposit;
            }

            @Override
            protected RecyclerAdapter.ViewHolder<ReturnBean.DepositRefundsBean> onCreateViewHolder(View root, int viewType) {
                return new ReturnDepositActivity.ViewHolder(root);
            }
        });
        mEmptyView.bind(mRecycler);
        setPlaceHolder(mEmptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fetched once when the screen starts; there is no refresh gesture, so newer data needs
        // the screen to be reopened.
        presenter.requestReturn(SPUtil.getString("memberNo", ""));
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public void showReturn(RspModel<ReturnBean> rspModel) {
        ReturnBean data = rspModel.getData();
        // A fresh list on each reply, so it replaces every row from the previous reply instead of
        // adding to them.
        List<ReturnBean.DepositRefundsBean> refunds = new ArrayList<>();
        // When data is null, the amount text keeps its old value and the list becomes empty; a
        // null refund list on its own only empties the list.
        if (data != null) {
            // Unlike the row amounts, this figure has no 元 suffix.
            tvAvailableAmount.setText(CommUtil.getDecimalFormatPrice(data.getAvailableAmount()));
            if (data.getDepositRefunds() != null) {
                refunds.addAll(data.getDepositRefunds());
            }
        }
        adapter.replace(refunds);
        mEmptyView.triggerOkOrEmpty(!refunds.isEmpty());
    }

    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Posted before the dialog appears, so it goes out even if the user never taps confirm.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(ReturnDepositActivity.this, LoginActivity.class));
                // Finishing after starting login removes this screen from the back stack, so
                // pressing back from login does not return here.
                finish();
            }
        });
    }

    /**
     * 退款状态：1 审核中，2 已退款，3 未通过
     */
    static String refundStatusText(int refundStatus) {
        // Any code other than 1, 2 or 3, for example 0 or 4, yields an empty string, so the status
        // cell shows blank.
        switch (refundStatus) {
            case 1:
                return "审核中";
            case 2:
                return "已退款";
            case 3:
                return "未通过";
            default:
                return "";
        }
    }

    class ViewHolder extends RecyclerAdapter.ViewHolder<ReturnBean.DepositRefundsBean> {
        @BindView(R.id.tv_refund_amount)
        TextView tvRefundAmount;
        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;
        @BindView(R.id.tv_refund_status)
        TextView tvRefundStatus;
        @BindView(R.id.tv_refund_memo)
        TextView tvRefundMemo;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(ReturnBean.DepositRefundsBean bean, int position) {
            // Formatted by the shared price formatter and followed by 元, the same way as the
            // trip-order rows.
            tvRefundAmount.setText(CommUtil.getDecimalFormatPrice(bean.getRefundAmount()) + "元");
            tvApplyTime.setText(StringUtil.toStringValues(bean.getStringApplyTime()));
            tvRefundStatus.setText(refundStatusText(bean.getRefundStatus()));
            tvRefundMemo.setText(StringUtil.toStringValues(bean.getCencorMemo()));
        }
    }
}
