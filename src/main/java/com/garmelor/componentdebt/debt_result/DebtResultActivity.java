/*
 * Screen that hosts DebtResultSection for one order state and takes its title from the first four
 * characters of a string resource chosen by that state.
 */
package com.garmelor.componentdebt.debt_result;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentdebt.R;

/**
 * Description:催收结果
 */
public class DebtResultActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_result;
    }

    @Override
    protected void addSections() {
        // The orderState extra is read as a string and must parse as an integer; when the extra is
        // absent, it defaults to 1. Values other than 1 or 2 set no title here.
        int orderState = getIntent().hasExtra("orderState") ? Integer.parseInt(getIntent().getStringExtra("orderState")) : 1;
        switch (orderState){
            case 1:
                setTitle(getString(R.string.debt_result).substring(0,4));
                break;
            case 2:
                setTitle(getString(R.string.collection_record).substring(0,4));
                break;
        }

        addSection(new DebtResultSection(this,orderState));
    }

}
