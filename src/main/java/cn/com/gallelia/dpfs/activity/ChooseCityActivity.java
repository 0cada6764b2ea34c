/*
 * Shows the list of cities and lets the user pick one. initData asks the presenter for the list,
 * and the presenter answers through showCityList, which fills the adapter built in initWidget. A
 * tap on a row reaches onItemClick, which writes the city name into the shared static
 * Application.locationInfo and closes the screen. showCityList relies on the adapter already
 * existing, so initWidget has to have run before any response arrives.
 */
package cn.com.gallelia.dpfs.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.CityListBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;
import cn.com.gallelia.dpfs.factory.presenter.CityListContract;
import cn.com.gallelia.dpfs.factory.presenter.CityListPresenter;

import java.util.List;

/**
 * 选择城市：列出开通的城市，选中后记为当前城市（首页回到前台时显示），返回首页
 */
public class ChooseCityActivity extends PresenterActivity<CityListContract.Presenter> implements CityListContract.View2,
        RecyclerAdapter.AdapterListener<CityListBean> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private RecyclerAdapter<CityListBean> adapter;

    @Override
    protected CityListContract.Presenter createPresenter() {
        return new CityListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("选择城市");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Every row uses R.layout.item_city, and that layout id doubles as the view type, so
        // onCreateViewHolder can ignore viewType.
        mRecycler.setAdapter(adapter = new RecyclerAdapter<CityListBean>() {
            @Override
            protected int getItemViewType(int position, CityListBean city) {
                return R.layout.item_city;
            }

            @Override
            protected RecyclerAdapter.ViewHolder<CityListBean> onCreateViewHolder(View root, int viewType) {
                return new ChooseCityActivity.ViewHolder(root);
            }
        });
        // Sends row taps and long presses to onItemClick and onItemLongClick below.
        adapter.setListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.loadCityList();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public void showCityList(RspModel<List<CityListBean>> rspModel) {
        // Null data is the failure case: the server message is toasted and the rows already shown
        // stay. An empty list is not a failure and still goes to replace.
        if (rspModel.getData() != null) {
            adapter.replace(rspModel.getData());
        } else {
            CommUtil.showToast(this, rspModel.getMsg());
        }
    }

    @Override
    public void onItemClick(RecyclerAdapter.ViewHolder holder, CityListBean city) {
        // The choice lives only in the static Application.locationInfo and nothing here saves it,
        // so it lasts only while the process does.
        Application.locationInfo.cityName = city.getCityName();
        finish();
    }

    /**
     * Long presses are ignored; only a tap picks a city.
     */
    @Override
    public void onItemLongClick(RecyclerAdapter.ViewHolder holder, CityListBean city) {

    }

    class ViewHolder extends RecyclerAdapter.ViewHolder<CityListBean> {
        @BindView(R.id.tv_city)
        TextView tvCity;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(CityListBean city, int position) {
            // A missing city name is passed through StringUtil.toStringValues before display, the
            // same as a present one.
            tvCity.setText(StringUtil.toStringValues(city.getCityName()));
        }
    }
}
