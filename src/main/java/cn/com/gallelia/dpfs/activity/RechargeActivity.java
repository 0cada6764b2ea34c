/*
 * Lists recharge packages in a three-column grid, lets the user pick one, and after checks opens
 * PayAmountActivity for it. initData asks the presenter for the package list and for the member's
 * personal centre data. showPackages keeps only packages of type 2 and marks the first one
 * selected, while onItemClick keeps the select flags and selectedIndex in step. confirm requires a
 * censor status of 1 before asking for package details, and showPackageDetail decides from
 * isBuyPackage whether to show the server message or start payment. A payment result of RESULT_OK
 * or 2 closes the screen, and 2 is passed on.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.PackageBean;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;
import cn.com.gallelia.dpfs.factory.presenter.PackageContract;
import cn.com.gallelia.dpfs.factory.presenter.PackagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends PresenterActivity<PackageContract.Presenter> implements RecyclerAdapter.AdapterListener, PackageContract.View2 {

    private RecyclerAdapter adapter;
    @BindView(R.id.gv_recharge)
    RecyclerView gvRecharge;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.tv_rechargerule)
    TextView tvRechargerule;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String memberNo;
    /**
     * Index into packages, kept in step with the select flags; showPackages marks element 0 so the
     * default agrees with it.
     */
    private int selectedIndex = 0;//默认第0个被选中
    /**
     * The filtered list shared by the adapter, the selection logic and showPackageDetail.
     */
    private List<PackageBean> packages;
    /**
     * Null until showPersonalCenter runs; confirm does nothing while it is null.
     */
    private PersonalCenterBean personalInfo;

    @Override
    protected PackageContract.Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected PackageContract.Presenter buildPresenter() {
        return new PackagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("优惠充值");
        // Three items per row.
        gvRecharge.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        gvRecharge.setAdapter(adapter = new RecyclerAdapter() {
            @Override
            protected int getItemViewType(int position, Object o) {
                PackageBean bean = (PackageBean) o;
                return layoutFor(position, bean);
            }

            // Every item uses the same layout whatever its position.
            protected int layoutFor(int position, PackageBean bean) {
                return R.layout.item_recharge;
            }

            @Override
            protected RecyclerAdapter.ViewHolder onCreateViewHolder(View root, int viewType) {
                return new RechargeActivity.ViewHolder(root);
            }
        });
        // Sends item taps to onItemClick below.
        adapter.setListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // Read from shared preferences, with an empty string as the default.
        memberNo = SPUtil.getString("memberNo", "");

        // Created before the requests go out because showPackages appends to it rather than
        // replacing it.
        packages = new ArrayList<>();
        ((PackageContract.Presenter) presenter).loadPackages(memberNo);
        ((PackageContract.Presenter) presenter).loadPersonalCenter(memberNo);
    }

    @Override
    public void showPackages(RspModel<List<PackageBean>> rspModel) {
        if (rspModel != null) {
            List<PackageBean> data = rspModel.getData();
            if (data != null) {
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        // Only type 2 is kept: for data with types [1, 2, 2], packages gets the
                        // last two and the first of them is selected.
                        if (data.get(i).getType() == 2) {
                            packages.add(data.get(i));
                        }
                    }
                    boolean b = packages != null & packages.size() > 0;
                    if (b) {
                        packages.get(0).setSelect(true);
                    }
                }
            }
            // Called whenever rspModel is non-null, so a null or empty data list still gives the
            // adapter the current packages.
            adapter.replace(packages);
        }
    }

    @Override
    public void showPersonalCenter(RspModel<PersonalCenterBean> model) {
        // Assumes the model itself is non-null; only the data inside may be null.
        personalInfo = model.getData();
    }

    @OnClick(R.id.tv_rechargerule)
    void goRule() {
        Intent intent = new Intent(RechargeActivity.this, WebViewActivity.class);
        // Passes from = 12 to WebViewActivity, which reads it to choose what to show.
        intent.putExtra("from", 12);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void goBack() {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        if (personalInfo != null) {
            showLoading();
            // Only a status of 1 lets the purchase go ahead; any other value shows a toast and
            // nothing is requested.
            if (personalInfo.getCensorStatus() != 1) {//会员认证情况
                CommUtil.showToast(getApplicationContext(), "您尚未通过身份认证");
            } else {
                // Guards against an empty list before selectedIndex is used to look up the package
                // number.
                if (packages != null && packages.size() != 0 && packages.get(selectedIndex) != null) {
                    ((PackageContract.Presenter) presenter).loadPackageDetail(memberNo, packages.get(selectedIndex).getPackageNo());
                }
            }
        }
    }

    @Override
    public void showPackageDetail(RspModel<PackageBean> rspModel) {
        PackageBean data = rspModel.getData();
        // 0 shows the server message, 1 opens payment, and any other value does nothing.
        int isBuyPackage = data.getIsBuyPackage();
        if (isBuyPackage == 0) {
            CommUtil.showToast(this, rspModel.getMsg());

        } else if (isBuyPackage == 1) {
            Intent intent = new Intent(this, PayAmountActivity.class);
            // Passes the package at selectedIndex through putExtra, which needs PackageBean to be
            // Serializable or Parcelable.
            intent.putExtra("package", packages.get(selectedIndex));
            // Request code 5 is handled in onActivityResult; type 3 is passed to
            // PayAmountActivity.
            intent.putExtra("type", 3);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * Inner class, so it is tied to a RechargeActivity instance; its views are bound by
     * RechargeActivity$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerAdapter.ViewHolder {
        @BindView(R.id.tv_buyprice)
        TextView tvBuyprice;
        @BindView(R.id.tv_getbanlance)
        TextView tvGetbanlance;
        @BindView(R.id.ll_recharge)
        LinearLayout llRecharge;

        @Override
        protected void onBind(Object o, int position) {
            PackageBean bean = (PackageBean) o;
            bindData(bean, position);
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected void bindData(PackageBean bean, int position) {
            // StringUtil.avoid0 formats the amounts before the unit is appended; both lines depend
            // on the select flag set in onItemClick or showPackages.
            tvBuyprice.setText(StringUtil.avoid0(bean.getPrice()) + "元");//购买金额
            tvGetbanlance.setText("到账" + StringUtil.avoid0(bean.getPackAmount()) + "元");
            // ARGB colours: white text for the selected cell, 0xFFFC7830 for the others, with the
            // background drawable switched to match.
            tvBuyprice.setTextColor(bean.isSelect() ? 0xFFFFFFFF : 0xFFFC7830);
            tvGetbanlance.setTextColor(!bean.isSelect() ? 0xFFFC7830 : 0xFFFFFFFF);
            llRecharge.setBackgroundResource(bean.isSelect() ? R.drawable.shape_retg_3_stroke_orange3 : R.drawable.shape_retg_3_stroke_orange2);
        }
    }

    @Override
    public void onItemClick(RecyclerAdapter.ViewHolder holder, Object o) {
        PackageBean data = (PackageBean) o;
        // indexOf uses equals, and the same index drives both selectedIndex and the flags, so
        // exactly one item is marked, e.g. tapping the third item marks index 2 only.
        int indexOf = packages.indexOf(data);
        selectedIndex = indexOf;
        for (int i = 0; i < packages.size(); i++) {
            packages.get(i).setSelect(indexOf == i);
        }
        // Rebinds every cell so the item that was selected before also redraws in the unselected
        // colours.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(RecyclerAdapter.ViewHolder holder, Object o) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from payment simply closes; 2 is passed on to the caller before closing.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == 2) {
                setResult(2);
                finish();
            }

        }
    }

    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Same flow as in the certificate screen, except that no result code is set before
        // finishing.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(RechargeActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
