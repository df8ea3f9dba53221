package com.garmelor.model.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.model.R;

/**
 * Hosts one fragment, given by class, with the bundle as its arguments. The fragment brings its
 * own title bar; results it sets go back to whoever started this screen.
 */
public class FragmentShellActivity extends BaseActivity {

    private static final String EXTRA_FRAGMENT_CLASS = "fragment_class";
    private static final String EXTRA_FRAGMENT_ARGS = "fragment_args";

    /**
     * @param args the fragment's arguments, may be null
     */
    public static Intent createIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, FragmentShellActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        return intent;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_fragment_shell;
    }

    @Override
    protected void addSections() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a re-creation the fragment manager has already restored the fragment.
        if (fragmentManager.findFragmentById(R.id.fl_fragment_container) == null) {
            Fragment fragment = Fragment.instantiate(this,
                    getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS),
                    getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
            fragmentManager.beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
        }
    }

    /**
     * A screen that a hosted fragment's section started through this activity (e.g. the file
     * picker) answers here: the answer goes on to the fragments. Fragments' own requests carry
     * their index in the upper bits and reach them through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
