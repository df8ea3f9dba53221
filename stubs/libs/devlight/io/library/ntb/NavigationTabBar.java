// Stand-in for NavigationTabBar (not served by any registry): a bottom bar of icon-and-title tabs bound to a ViewPager.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One tab per model, sharing the width equally. A tap turns the bound pager to that page, and any
 * page change (tap, swipe or setCurrentItem) moves the selection. The selected tab shows the
 * model's selected icon, a highlighted title and the model's colour as background.
 */
public class NavigationTabBar extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFE7B24D;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private ArrayList<Model> models = new ArrayList<>();
    private ViewPager viewPager;
    private int currentIndex;
    /**
     * true: a tap scrolls the pager smoothly to the page; false: the page is switched at once.
     */
    private boolean isSwiped = true;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
        removeAllViews();
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // Ids ntb_tab_0, ntb_tab_1, ... (values/ids.xml) let the device tap a tab by id.
            tab.setId(getResources().getIdentifier("ntb_tab_" + i, "id", getContext().getPackageName()));
            tab.addView(new ImageView(getContext()), new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(models.get(i).title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index, isSwiped);
                    } else {
                        select(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(currentIndex < models.size() ? currentIndex : 0);
    }

    public void setViewPager(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        viewPager.setCurrentItem(index, false);
        select(index);
    }

    public void setIsSwiped(boolean swiped) {
        isSwiped = swiped;
    }

    private void select(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount() && i < models.size(); i++) {
            Model model = models.get(i);
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == index;
            Drawable icon = selected && model.selectedIcon != null ? model.selectedIcon : model.icon;
            ((ImageView) tab.getChildAt(0)).setImageDrawable(icon);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setBackgroundColor(selected ? model.color : 0);
            tab.setSelected(selected);
        }
    }

    public static class Model {
        private final Drawable icon;
        private final int color;
        private final Drawable selectedIcon;
        private final String title;

        private Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            selectedIcon = builder.selectedIcon;
            title = builder.title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private Drawable selectedIcon;
            private String title = "";

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder selectedIcon(Drawable selectedIcon) {
                this.selectedIcon = selectedIcon;
                return this;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
