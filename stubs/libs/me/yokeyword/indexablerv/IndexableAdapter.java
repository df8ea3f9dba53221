// Stand-in for IndexableRecyclerView (not served by any registry): supplies the title and content rows of an IndexableLayout.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The layout sorts the items into letter groups; each group is shown as a title row followed by
 * its content rows. getItems() keeps the list as given, which originalPosition indexes.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {
    private List<T> items;
    private OnItemContentClickListener<T> onItemContentClickListener;
    private IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        items = datas;
        if (layout != null) {
            layout.rebuild();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        onItemContentClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return onItemContentClickListener;
    }

    void attach(IndexableLayout layout) {
        this.layout = layout;
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition index of the item in getItems()
         * @param currentPosition  adapter position of the row in the list
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
