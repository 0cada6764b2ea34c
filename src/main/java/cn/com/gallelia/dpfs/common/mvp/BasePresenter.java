/*
 * Binds itself to a view at construction and releases it in onStop. onStart shows loading only
 * while a view is attached.
 */
package cn.com.gallelia.dpfs.common.mvp;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter层基类
 */
public class BasePresenter<T extends MvpContract.View2> implements MvpContract.Presenter {

    private T view;

    public List<String> tags;

    public BasePresenter(T view){
        // The view must be non-null, because attachView calls setPresenter on it at once.
        attachView(view);
        initLists();
    }

    protected void attachView(T view){
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * View is null once it has been detached
     */
    protected final T getView() {
        return view;
    }

    @Override
    public void onStart() {
        if(view != null)
            view.showLoading();
    }

    @Override
    public void onStop() {
        // view is cleared before the old view drops its presenter, so getView already returns null
        // during that call.
        T temp = view;
        view = null;
        if(temp != null){
            temp.setPresenter(null);
        }
    }

    public void initLists(){
        tags = null;
        tags = new ArrayList<String>();
    }


}
