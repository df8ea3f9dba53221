package com.garmelor.basecore.mvp;

import android.support.annotation.IdRes;
import android.view.View;

/**
 * Typed view lookup of a section. It is not generic, so a section that extends BaseSection as a raw
 * type still gets findView's typed result.
 */
public abstract class ViewFinder {

    protected abstract View findViewInHost(@IdRes int id);

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return (T) findViewInHost(id);
    }
}
