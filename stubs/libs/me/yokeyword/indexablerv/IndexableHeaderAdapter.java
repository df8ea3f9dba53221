// Stand-in for IndexableRecyclerView (not served by any registry): rows shown above the indexed list, with their own index entry.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * One content row per item of datas, under a title row when title is not null. A non-empty index
 * is listed on the index bar and scrolls to these rows.
 */
public abstract class IndexableHeaderAdapter<T> {
    final String index;
    final String title;
    final List<T> datas;

    public IndexableHeaderAdapter(String index, String title, List<T> datas) {
        this.index = index;
        this.title = title;
        this.datas = datas;
    }

    /** The RecyclerView view type of the content rows; each header adapter needs its own. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);
}
