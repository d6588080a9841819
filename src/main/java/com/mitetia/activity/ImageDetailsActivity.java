/*
 * Shows albums in a swipeable pager. Its adapter, ImagePagerAdapter, is given this activity. The
 * list must be assigned before setAdapter, and the start page is chosen after it. The save dialog
 * is built once, on first use, and then reused.
 */
package com.mitetia.activity;

import android.os.Bundle;

import com.mitetia.R;
import com.mitetia.base.BaseActivity;
import com.mitetia.entity.AlbumModel;
import com.mitetia.view.ExtendedViewPager;
import com.mitetia.view.GenderDialog;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Full-screen pictures: extra "photoLists" (a List of AlbumModel) opened at "position". A page
 * is swiped to the next, tapped to close, and long pressed to be offered saving.
 */
@ContentView(R.layout.image_details)
public class ImageDetailsActivity extends BaseActivity {
    @ViewInject(R.id.image_pager)
    private ExtendedViewPager pager;

    List<AlbumModel> albums;
    GenderDialog saveDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albums = (List<AlbumModel>) getIntent().getSerializableExtra("photoLists");
        pager.setAdapter(new ImagePagerAdapter(this));
        // A missing position opens the first page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /** The confirm button of this dialog is the save button (ImageSubmitListener). */
    final void showSaveDialog() {
        // Built lazily and kept, so its submit listener is attached only once.
        if (saveDialog == null) {
            saveDialog = new GenderDialog(this, R.style.MY_DIALOG);
            saveDialog.setOnSubmit(new ImageSubmitListener(this));
        }
        saveDialog.show();
    }
}
