/*
 * Base class for the nearby fragments. onAttach stores the host as MainMenuActivity. onCreateView
 * builds the image options, asks the subclass for its view, calls initData when online or
 * showNoNetwork otherwise, and then always calls bindListeners. Subclasses rely on this order,
 * because their views must exist before initData and bindListeners run.
 */
package com.mitetia.fragment.nearby;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitetia.util.AppUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.activity.MainMenuActivity;

import org.xutils.image.ImageOptions;

public abstract class NBaseFragment extends Fragment {

    protected MainMenuActivity activity;
    protected ImageOptions imageOptions;

    protected abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    /**
     * Scales the subtree found under id by ScreenScaler's factor. It reads activity, so it works
     * only after onAttach.
     */
    protected void applyStyle(View parentView, int id) {
        float scale = ScreenScaler.getScaleFactor(activity);
        View target = parentView.findViewById(id);
        ScreenScaler.scaleViewTree(target, scale, 0);
    }

    protected abstract void initData();

    protected abstract void showNoNetwork();

    protected abstract void bindListeners();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the fragment is attached to any other activity.
        this.activity = (MainMenuActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        imageOptions = new ImageOptions.Builder()
                .setUseMemCache(true)
                .setIgnoreGif(true)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        View view = createView(activity, inflater, container);
        if (AppUtils.isNetworkAvailable(activity)) {
            initData();
        } else {
            showNoNetwork();
        }
        // Bound in both cases: the buttons check the network themselves when used.
        bindListeners();
        return view;
    }
}
