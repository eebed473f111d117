/*
 * Base BaseAdapter that keeps the rows in a List, answers count, item and id from it, and leaves
 * getView to subclasses. The set, add, insert and clear methods change only the list. None of them
 * calls notifyDataSetChanged, so callers must do that after changing the data.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.belvilor.android.framework.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 * @param <T> 列表中的数据对象
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {

    protected AbsListView listView;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Starts as an empty ArrayList. getCount and getItem still cope with a subclass setting it to
     * null.
     */
    protected List<T> items;

    /**
     * 列表适配器构造函数
     * 
     * @param context  上下文对象
     */
    public ItemListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? Integer.valueOf(0) : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    /**
     * 设置数据
     * @param items 数据集合
     */
    public void setItems(List<T> items) {
        // An empty input leaves a fresh empty list. A non-empty one is kept by reference, not
        // copied, so later adds also change the caller's list.
        if (this.items != null)
            this.items = new ArrayList<T>();
        if (!CommonUtil.isEmpty(items))
            this.items = items;
    }

    /**
     * 设置数据
     * @param items 数据集合
     */
    public void setItems(T[] items) {
        // The array must be non-null. Its elements, nulls included, are copied into a new list
        // before the List overload is called.
        List<T> dList = new ArrayList<T>(items.length);
        for (T t: items) {
            dList.add(t);
        }
        setItems(dList);
    }
    
    /**
     * 设置列表视图
     * @param listView 展示当前适配器的列表视图
     */
    public void setListView(AbsListView listView) {
        this.listView = listView;
    }
    
    /**
     * 获取列表视图
     * @return 列表视图
     */
    public AbsListView getListView() {
        return listView;
    }

    /**
     * 获取数据
     * @return 数据集合
     */
    public List<T> getItems() {
        return items;
    }
    
    /**
     * 在指定位置增加数据
     * @param position 位置
     * @param item 数据
     */
    public void addItem(int position, T item) {
        if (item != null) {
            // Null items are skipped. The position must lie from 0 to the current size, or the
            // list throws.
            items.add(position, item);
        }
    }

    /**
     * 向现有数据中添加数据集合
     * @param items 数据集
     */
    public void addItems(List<? extends T> items) {
        if (!CommonUtil.isEmpty(items)) {
            this.items.addAll(items);
        }
    }

    /**
     * 从指定位置添加集合
     * @param position 位置
     * @param items 数据集合
     */
    public void insertItems(int position, List<T> items) {
        if (!CommonUtil.isEmpty(items)) {
            this.items.addAll(position, items);
        }
    }

    /**
     * 清空列表集合
     */
    public void clearItems() {
        // Checking getCount first also avoids touching a null list.
        if (getCount() != 0)
            items.clear();
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
