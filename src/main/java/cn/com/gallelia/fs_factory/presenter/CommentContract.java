/*
 * Pairs a comment view with a presenter for three order-comment actions: loading the tag list,
 * submitting a comment and loading a single comment. The submit response carries an untyped Object
 * body.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CommentTagBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface CommentContract {

    interface View2 extends MvpContract.View2<CommentContract.Presenter> {
        void showCommentTags(RspModel<List<CommentTagBean>> response);

        void showCommentSubmitted(RspModel<Object> response);

        void showComment(RspModel<CommentTagBean> response);
    }

    interface Presenter extends MvpContract.Presenter {
        void queryCommentTags(String... value);

        void submitComment(String... value);

        void queryComment(String... value);
    }
}
