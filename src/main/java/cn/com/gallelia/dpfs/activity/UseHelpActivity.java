/*
 * Help menu screen: each row opens WebViewActivity with its own integer under the "from" extra,
 * and that integer is the only extra the intent carries. The back icon just finishes the activity.
 * Rows are wired through ButterKnife @OnClick bindings, so every bound id must exist in
 * activity_usehelp.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Activity;

public class UseHelpActivity extends Activity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.rl_orderCar)
    RelativeLayout rlOrderCar;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl_returnCar)
    RelativeLayout rlReturnCar;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.rl_calculate)
    RelativeLayout rlCalculate;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.rl_illagel)
    RelativeLayout rlIllagel;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.rl_accident)
    RelativeLayout rlAccident;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usehelp;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The title is set after super.initWidget, which the base Activity calls with the views
        // already bound.
        tvTitle.setText("使用指南");
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.rl_orderCar)
    void orderCar() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 7);
        startActivity(intent);
    }

    @OnClick(R.id.rl_returnCar)
    void returnCar() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 8);
        startActivity(intent);
    }

    @OnClick(R.id.rl_calculate)
    void calculate() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 9);
        startActivity(intent);
    }

    @OnClick(R.id.rl_illagel)
    void illagel() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 10);
        startActivity(intent);
    }

    @OnClick(R.id.rl_accident)
    void accident() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 11);
        startActivity(intent);
    }

    /**
     * The rule row sends 1, outside the 7 to 11 used by the other rows, so keep that value if the
     * handlers are reordered or renumbered.
     */
    @OnClick(R.id.rl_rule)
    void rule() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }
}
