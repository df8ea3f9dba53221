/*
 * Client list screen whose client type and title come from the launch intent. A right title button
 * toggles between opening a search bar and searching through MClientSection. The search key is
 * trimmed, and an empty key shows an error toast instead of searching. Both the left title button
 * and the back key close an open search bar first, and only otherwise fall through to the base
 * class.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.MClientSection;

public class MClientActivity extends BaseActivity {
    private MClientSection mSection;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_m_client;
    }


    @Override
    protected void addSections() {
        // Extras are read in addSections because the section takes the client type when it is
        // built. A missing "clientType" or "TITLE" extra arrives as null.
        String test = getIntent().getStringExtra("clientType");
        setTitle(getIntent().getStringExtra("TITLE"));
        setRightText("", false, true, R.mipmap.ic_search_black, 0);
        mSection = new MClientSection(this, test);
        addSection(mSection);
    }

    @Override
    public void onRightLayoutClick() {
        EditText editText = getSearchEditText();

        // Compares the label with the R.string.search resource that the else branch sets. The
        // check and the label therefore agree in every locale.
        if (getString(R.string.search).equals(getRightText().getText().toString())) {
            search(editText);
        } else {
            setSearchHint(getString(R.string.search_client_hint));
            setRightText(getString(R.string.search), false, false, 0, 0);
            editText.requestFocus();
            KeyboardUtil.showKeyboard(editText);
        }
    }

    @Override
    public void onLeftLayoutClick() {
        if (getSearchContainer().getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onLeftLayoutClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSearchContainer().getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onBackPressed();
        }
    }

    private void search(EditText editText) {
        // Trimming means a key of "  Li " searches "Li", and a key of only spaces becomes empty
        // and shows the toast.
        String searchKey = editText.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            Toasty.error(this, getString(R.string.searchHint));
            return;
        }

        mSection.search(searchKey);
    }

    /**
     * Public, unlike the private resets on sibling screens, so code holding this activity can
     * close the search bar. It clears the text but asks the section for nothing.
     */
    public void reset() {
        KeyboardUtil.hideKeyboard(getSearchEditText());
        setSearchHint("");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);

        getSearchEditText().setText("");
    }
}
