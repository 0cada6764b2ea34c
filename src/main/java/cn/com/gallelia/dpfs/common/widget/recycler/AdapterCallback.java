/*
 * Single-method callback taking a data item and its RecyclerAdapter.ViewHolder.
 */
package cn.com.gallelia.dpfs.common.widget.recycler;

/**
 * 绑定数据的回调接口
 */
public interface AdapterCallback<Data> {
    void update(Data data, RecyclerAdapter.ViewHolder<Data> holder);
}
