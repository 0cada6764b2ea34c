/*
 * Looks up the five views of a feedback row by id inside the row root, stores them on the holder's
 * fields, and clears them again on unbind. The constructor does every lookup at once. Each lookup
 * fails with an exception naming the field if the id is missing or the view has a different type.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class FeedBackListActivity$ViewHolder_ViewBinding implements Unbinder {
  private FeedBackListActivity.ViewHolder target;

  @UiThread
  public FeedBackListActivity$ViewHolder_ViewBinding(FeedBackListActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackListActivity.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvQuestionTime = null;
    target.llAnswer = null;
    target.tvAnswerTime = null;
    target.tvAnswer = null;
  }
}
