/*
 * Renders deposit-refund reasons as list rows, each showing the reason text and a checked or
 * unchecked box drawn from the item's select flag.
 */
package cn.com.gallelia.dpfs.common.adapter;

import cn.com.gallelia.dpfs.common.R;
import cn.com.gallelia.dpfs.common.bean.DepositReasonBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DepositReasonAdapter extends BaseQuickAdapter {
    public DepositReasonAdapter(int layoutResId, List<DepositReasonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter passes Object items, so every list element must be a DepositReasonBean
        // or this cast throws ClassCastException.
        bindItem(helper, (DepositReasonBean) item);
    }

    protected void bindItem(BaseViewHolder helper, DepositReasonBean item) {
        helper.setText(R.id.tv_content, item.getRefundGrounds());
        helper.setBackgroundRes(R.id.iv_check, item.isSelect() ? R.drawable.check_yes : R.drawable.shape_check_no);
    }
}
