/*
 * Base class for fragments that react to being shown or hidden. onHiddenChanged records visibility
 * and calls lazyLoad, which runs the subclass's loadData, when the fragment is shown, or
 * unloadData, empty by default, when it is hidden. It reacts only to hide and show calls, so data
 * loads on first creation only if a subclass triggers it itself.
 */
package com.mitetia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitetia.base.BaseFragment;

public abstract class LazyFragment extends BaseFragment {
    /**
     * Follows the last onHiddenChanged value and is false until the first change arrives.
     */
    protected boolean isVisibleToUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract void loadData();

    protected void unloadData() {

    }

    protected void lazyLoad() {
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisibleToUser = true;
            lazyLoad();
        } else {
            isVisibleToUser = false;
            unloadData();
        }
    }
}
