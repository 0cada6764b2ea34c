package cn.com.gallelia.dpfs.common.widget.recycler;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用的RecyclerView适配器
 * The view type of a row is the layout id returned by getItemViewType(int, Data); that layout is
 * inflated and handed to onCreateViewHolder(View, int), and the holder's @BindView fields are
 * bound with ButterKnife. Row taps and long presses go to the AdapterListener with the row's data.
 */
public abstract class RecyclerAdapter<Data>
        extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<Data>>
        implements AdapterCallback<Data> {
    /**
     * The list given to the constructor or setData is held as is (not copied).
     */
    private List<Data> mDataList;
    private AdapterListener<Data> mListener;

    public RecyclerAdapter() {
        this(null);
    }

    public RecyclerAdapter(AdapterListener<Data> listener) {
        this(new ArrayList<Data>(), listener);
    }

    public RecyclerAdapter(List<Data> dataList, AdapterListener<Data> listener) {
        this.mDataList = dataList == null ? new ArrayList<Data>() : dataList;
        this.mListener = listener;
    }

    /**
     * 复写默认的布局类型返回
     */
    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, mDataList.get(position));
    }

    /**
     * 得到布局的类型
     *
     * @return 布局的id, used as the view type
     */
    @LayoutRes
    protected abstract int getItemViewType(int position, Data data);

    /**
     * 创建一个ViewHolder
     *
     * @param viewType 界面的类型, which is the layout id to inflate
     */
    @Override
    public ViewHolder<Data> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(viewType, parent, false);
        final ViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(holder, mDataList.get(pos));
                }
            }
        });
        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemLongClick(holder, mDataList.get(pos));
                    return true;
                }
                return false;
            }
        });
        // 进行界面注解绑定
        ButterKnife.bind(holder, root);
        return holder;
    }

    /**
     * 得到一个新的ViewHolder
     *
     * @param root     根布局
     * @param viewType 布局类型，其实就是XML的ID
     */
    protected abstract ViewHolder<Data> onCreateViewHolder(View root, int viewType);

    /**
     * 绑定数据到一个Holder上
     */
    @Override
    public void onBindViewHolder(ViewHolder<Data> holder, int position) {
        Data data = mDataList.get(position);
        holder.bind(data, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 替换为一个新的集合: the held list's contents become those of dataList.
     */
    public void replace(Collection<Data> dataList) {
        // Copied first, so passing the held list itself (or a view of it) keeps its items.
        List<Data> items = dataList == null ? new ArrayList<Data>() : new ArrayList<Data>(dataList);
        mDataList.clear();
        mDataList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holds dataList itself as the adapter's data.
     */
    public void setData(List<Data> dataList) {
        this.mDataList = dataList == null ? new ArrayList<Data>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * 设置适配器的监听
     */
    public void setListener(AdapterListener<Data> adapterListener) {
        this.mListener = adapterListener;
    }

    /**
     * Puts data in place of the holder's current item and redraws that row.
     */
    @Override
    public void update(Data data, ViewHolder<Data> holder) {
        int pos = holder.getAdapterPosition();
        if (pos >= 0 && pos < mDataList.size()) {
            mDataList.set(pos, data);
            notifyItemChanged(pos);
        }
    }

    /**
     * 我们的自定义监听器
     */
    public interface AdapterListener<Data> {
        // 当Cell点击的时候触发
        void onItemClick(RecyclerAdapter.ViewHolder holder, Data data);

        // 当Cell长按时触发
        void onItemLongClick(RecyclerAdapter.ViewHolder holder, Data data);
    }

    /**
     * 自定义的ViewHolder
     */
    public static abstract class ViewHolder<Data> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 用于绑定数据的触发
         */
        void bind(Data data, int position) {
            onBind(data, position);
        }

        /**
         * 当触发绑定数据的时候的回掉，必须复写
         */
        protected abstract void onBind(Data data, int position);
    }
}
