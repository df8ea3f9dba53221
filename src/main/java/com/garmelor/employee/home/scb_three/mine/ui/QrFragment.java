/*
 * Fragment showing the user's QR code page: it uses fragment_qr, sets its title and leaves
 * behaviour to one QrSection.
 */
package com.garmelor.employee.home.scb_three.mine.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.mine.section.QrSection;

public class QrFragment extends BaseFragment {

    @Override
    protected void addSections() {

        setTitle("我的二维码");
        addSection(new QrSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_qr;
    }
}
