/*
 * Inflates fragment_comment, sets the title "点评" and adds one CommentSection, so that section
 * supplies the fragment's content.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.CommentSection;

public class CommentFragment extends BaseFragment {


    @Override
    protected int setContentLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void addSections() {
        setTitle("点评");
        addSection(new CommentSection(this));
    }

}
