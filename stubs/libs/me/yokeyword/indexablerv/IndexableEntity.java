// Stand-in for IndexableRecyclerView (not served by any registry): an item that an IndexableAdapter groups by the first letter of its index field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the item is sorted and grouped by, such as a name. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin (upper-case letters) worked out from getFieldIndexBy(). */
    void setFieldPinyinIndexBy(String pinyin);
}
