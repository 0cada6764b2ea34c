/*
 * Serves three requests for one view through AccountFactory, and builds each one the same way. An
 * anonymous NetRequestParam names the fields, its setValue appends the caller's varargs to tags
 * after initLists, and getParam() supplies the request argument. loadPackages and
 * loadPersonalCenter each send only memberNo, to fetchPackages and fetchPersonalCenter, and show
 * the replies through showPackages and showPersonalCenter. loadPackageDetail sends memberNo and
 * packageNo to judgeBuy and shows the reply through showPackageDetail. All three forward int
 * message ids to showMessageRes and token text to showMessage, and each view call is skipped when
 * getView() is null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.PackageBean;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.factory.api.AccountFactory;

import java.util.Collections;
import java.util.List;

public class PackagePresenter extends BasePresenter<PackageContract.View2> implements PackageContract.Presenter {

	public PackagePresenter(PackageContract.View2 view) {
		super(view);
	}

	@Override
	public void loadPackages(final String... params) {
		AccountFactory.fetchPackages(new NetRequestParam("memberNo") {

			@Override
			public List<String> setValue() {
				initLists();
				Collections.addAll(tags, params);
				return tags;
			}

		}.getParam(), new DataSource.Callback() {

			@Override
			public void onDataLoadeSucceedCallback(Object data) {
				// The cast names List<PackageBean>, but generics are erased at runtime. A body
				// that is some other list or object is therefore not caught here; the error
				// appears where the view reads the elements.
				handlePackagesResult((RspModel<List<PackageBean>>) data);
			}

			@Override
			public void onDataNetAvailable(int msg) {
				if (getView() != null)
					getView().showMessageRes(msg);
			}

			@Override
			public void onDataTokenLoseEfficacy(String msg) {
				if (getView() != null)
					getView().showMessage(msg);
			}

			public void handlePackagesResult(RspModel<List<PackageBean>> rspModel) {
				if (getView() != null)
					getView().showPackages(rspModel);
			}
		});
	}
	@Override
	public void loadPersonalCenter(final String... params) {
		AccountFactory.fetchPersonalCenter(new NetRequestParam("memberNo") {

			@Override
			public List<String> setValue() {
				initLists();
				Collections.addAll(tags, params);
				return tags;
			}

		}.getParam(), new DataSource.Callback() {

			@Override
			public void onDataLoadeSucceedCallback(Object data) {
				// Unchecked cast: a body that is not a PersonalCenterBean fails only inside
				// showPersonalCenter's use of it.
				handlePersonalCenterResult((RspModel<PersonalCenterBean>) data);
			}

			@Override
			public void onDataNetAvailable(int msg) {
				if (getView() != null)
					getView().showMessageRes(msg);
			}

			@Override
			public void onDataTokenLoseEfficacy(String msg) {
				if (getView() != null)
					getView().showMessage(msg);
			}

			public void handlePersonalCenterResult(RspModel<PersonalCenterBean> rspModel) {
				if (getView() != null)
					getView().showPersonalCenter(rspModel);
			}
		});
	}
    
    @Override
    public void loadPackageDetail(final String... params) {
        // The request goes to judgeBuy, yet the reply is read as a single PackageBean and shown
        // through showPackageDetail.
        AccountFactory.judgeBuy(new NetRequestParam("memberNo","packageNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(),new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                handlePackageDetailResult((RspModel<PackageBean>) data);
            }
            
            @Override
            public void onDataNetAvailable(int msg) {
                if (getView() != null)
                    getView().showMessageRes(msg);
            }
            
            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }
            
            public void handlePackageDetailResult(RspModel<PackageBean> rspModel) {
                if (getView() != null)
                    getView().showPackageDetail(rspModel);
            }
        });
    }

}
