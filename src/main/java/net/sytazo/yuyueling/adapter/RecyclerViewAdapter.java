package net.sytazo.yuyueling.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * RecyclerView基类，无任何条目section
 * 不支持多条目，如有需求，请重写获取布局文件的逻辑，目前是单个布局文件的
 *
 * @param <TData> 实体数据类型
 */
public abstract class RecyclerViewAdapter<TData> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 数据集合
     */
    private List<TData> list;

    /**
     * 获取ViewHolder的缓存控件
     *
     * @param itemView 单个控件
     * @param id       控件id
     * @param <T>      类型
     * @return 控件
     */
    public <T extends View> T getView(View itemView, int id) {
        // The item root's tag is reserved for this per-item view cache. Any other tag set on the
        // root makes this cast throw ClassCastException.
        SparseArray<View> sparseArray = (SparseArray<View>) itemView.getTag();
        if (null == sparseArray) {
            sparseArray = new SparseArray<>();
            itemView.setTag(sparseArray);
        }
        View viewItem = sparseArray.get(id);
        // An id that is not found is stored as null, so findViewById runs again on every later
        // lookup of it.
        if (null == viewItem) {
            viewItem = itemView.findViewById(id);
            sparseArray.put(id, viewItem);
        }
        return (T) viewItem;
    }

    /**
     * 插入数据，会调用{@link #onDataListChange()}方法
     *
     * @param entity   数据
     * @param position 位置
     */
    public void insertData(TData entity, int position) {
        // position must be between 0 and the current size, inclusive.
        list.add(position, entity);
        notifyItemInserted(position);
        onDataListChange();
    }

    /**
     * 移除数据,会调用{@link #onDataListChange()}方法
     *
     * @param position 位置
     */
    public TData removeItem(int position) {
        // Returns the removed element. position must be below the current size.
        notifyItemRemoved(position);
        TData result = list.remove(position);
        onDataListChange();
        return result;
    }

    /**
     * 清空数据源，会调用{@link #onDataListChange()}方法
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
        onDataListChange();
    }

    /**
     * 追加数据，会调用{@link #onDataListChange()}方法
     *
     * @param dataList 数据集合
     */
    public void appendData(List<TData> dataList) {
        list.addAll(dataList);
        notifyDataSetChanged();
        onDataListChange();
    }

    /**
     * 填入数据，会调用 {@link #onDataListChange()}方法
     *
     * @param dataList 填充数据源
     */
    public void setData(List<TData> dataList) {
        // The given list is stored by reference, so later inserts, removals and appends change the
        // caller's list too. A null list makes getItemCount report 0.
        list = dataList;
        notifyDataSetChanged();
        onDataListChange();
    }

    /**
     * 判断条目下标位置，找不到返回-1
     *
     * @param itemFindWhere 匹配条件
     * @return 条目下标
     */
    public int findItemPosition(Function1<TData, Boolean> itemFindWhere) {
        // Returns the index of the first item that matches.
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            final TData data = list.get(i);
            if (itemFindWhere.invoke(data)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * item条目布局文件id
     */
    private final int itemLayoutResId;

    /**
     * Starts with an empty mutable list, so insertData and appendData work before any setData
     * call.
     */
    public RecyclerViewAdapter(int itemLayoutResId) {
        this(new ArrayList<>(), itemLayoutResId);
    }

    /**
     * 构造器
     *
     * @param dataList         数据列表
     * @param itemLayoutResId  布局文件id
     */
    public RecyclerViewAdapter(List<TData> dataList, int itemLayoutResId) {
        this.list = dataList;
        this.itemLayoutResId = itemLayoutResId;
        // This runs inside the base constructor, before any subclass fields are initialized.
        onDataListChange();
    }

    /**
     * 当数据源改变时处理
     */
    public void onDataListChange() {

    }

    /**
     * 条目元素数据绑定
     *
     * @param data     数据绑定
     * @param view     当前整个item根布局文件
     * @param position 当前条目下标位置
     */
    public abstract void bindView(TData data, View view, int position);

    /**
     * 点击时的回调
     *
     * @param data     条目数据
     * @param viewItem 布局文件
     * @param position 条目下标
     */
    public void onItemClick(TData data, View viewItem, int position) {

    }

    /**
     * 点击时的回调
     *
     * @param data     条目数据
     * @param viewItem 布局文件
     */
    public void onItemClick(TData data, View viewItem) {

    }

    /**
     * 点击事件回调
     *
     * @param data     条目数据
     * @param position 条目下标
     */
    public void onItemClick(TData data, int position) {

    }

    /**
     * 点击事件回调
     *
     * @param data 当前条目数据
     */
    public void onItemClick(TData data) {

    }

    /**
     * 点击事件回调
     *
     * @param viewItem 布局文件
     */
    public void onItemClick(View viewItem) {

    }

    /**
     * 长按事件回调
     *
     * @param viewItem 布局文件
     * @param data     数据
     * @param position 下标
     */
    public void OnItemLongClick(TData data, View viewItem, int position) {

    }

    /**
     * 视图改变时触发操作
     *
     * @param data     当前条目数据
     * @param viewItem 布局文件
     * @param payloads 改变了的参数
     */
    public void onItemChange(TData data, View viewItem, List<Object> payloads) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is used for every viewType.
        View itemView = this.itemView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutResId, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    /**
     * 这里是视图没有发生变化时执行的方法
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TData itemData = list.get(position);
        bindView(itemData, holder.itemView, position);

        // position is read from the holder at click time. A click calls all five onItemClick overloads
        // in this order, so a subclass only overrides the one it needs.
        holder.itemView.setOnClickListener(v -> {
            final int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            onItemClick(itemData, holder.itemView, currentPosition);
            onItemClick(itemData, holder.itemView);
            onItemClick(itemData, currentPosition);
            onItemClick(itemData);
            onItemClick(holder.itemView);
        });

        holder.itemView.setOnLongClickListener(v -> {
            final int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            OnItemLongClick(itemData, holder.itemView, currentPosition);
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    /**
     * 这里是视图发生变化时执行的方法
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        TData itemData = list.get(position);
        // Payload updates still run the full bind first, and only then does onItemChange receive
        // the payloads.
        onBindViewHolder(holder, position);

        onItemChange(itemData, holder.itemView, payloads);
    }

    @Override
    public int getItemCount() {
        return null == this.list ? 0 : this.list.size();
    }

    public TData getItem(int position) {
        return this.list.get(position);
    }

    private View itemView;
    private View extraView;
}
