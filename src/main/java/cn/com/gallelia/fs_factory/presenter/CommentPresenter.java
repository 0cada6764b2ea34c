/*
 * Runs three order-comment requests through OrderFactory and hands each typed response to the
 * view. Each method wraps its varargs in an anonymous NetRequestParam and passes getParam() to the
 * factory call. Its callback forwards success to a show method, and network codes or token
 * messages to showMessageRes or showMessage, always behind a null check on getView(). The calls
 * share no state, so they do not depend on each other.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CommentTagBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.OrderFactory;

import java.util.Collections;
import java.util.List;

public class CommentPresenter extends BasePresenter<CommentContract.View2> implements CommentContract.Presenter {
    public CommentPresenter(CommentContract.View2 view) {
        super(view);
    }

    @Override
    public void queryCommentTags(String... array) {

        // No key names are passed to this NetRequestParam, unlike the other two requests; the
        // varargs still fill tags.
        OrderFactory.fetchOrderCommentItems(new NetRequestParam() {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                // The list's type argument is erased, so this cast checks only that the object is
                // an RspModel.
                handleResult((RspModel<List<CommentTagBean>>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
                if (getView() != null) {
                    getView().showMessageRes(netcode);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            public void handleResult(RspModel<List<CommentTagBean>> s) {
                if (getView() != null) {
                    getView().showCommentTags(s);
                }
            }
        });
    }

    @Override
    public void submitComment(String... array) {

        // Nine names are listed: orderNo, six scoreItem entries, score and remarks. The varargs go
        // into tags unchanged, with no count check against them.
        OrderFactory.submitComment(new NetRequestParam("orderNo","scoreItem1","scoreItem2","scoreItem3","scoreItem4","scoreItem5","scoreItem6","score","remarks") {
            @Override
            public List<String> setValue() {
                initLists();
                // addAll preserves the varargs order; an empty call adds nothing.
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                // The body is typed Object, so the view gets only the raw response model for the
                // submit result.
                handleResult((RspModel<Object>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
                if (getView() != null) {
                    getView().showMessageRes(netcode);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            public void handleResult(RspModel<Object> s) {
                if (getView() != null) {
                    getView().showCommentSubmitted(s);
                }
            }
        });
    }

    @Override
    public void queryComment(String... array) {
        // Fetches one comment by orderNo and reuses CommentTagBean as its body type.
        OrderFactory.fetchOrderComment(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                handleResult((RspModel<CommentTagBean>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
                if (getView() != null) {
                    getView().showMessageRes(netcode);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            public void handleResult(RspModel<CommentTagBean> s) {
                // A response that arrives with no view held is dropped, not queued.
                if (getView() != null) {
                    getView().showComment(s);
                }
            }
        });
    }
}
