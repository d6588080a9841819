/*
 * Shows the device's videos in a grid and returns the chosen one to the host activity. onCreate
 * reads the media store into images and builds the adapter and the thumbnail loader; onCreateView
 * wires the grid to scroll and layout listeners that share these fields. Grid position 0 is the
 * record cell, so video i sits at position i+1. A tap either starts the camera app or finishes the
 * activity with the video's path and duration.
 */
package com.mitetia.chat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mitetia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频：设备上的视频网格，第一格拍摄新视频
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final int REQUEST_CODE_RECORD_VIDEO = 100;

    int imageThumbSize;
    int imageThumbSpacing;
    ImageGridAdapter adapter;
    ImageLoader imageLoader;
    List<MediaEntity> images = new ArrayList<MediaEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are converted from dp to pixels: at density 2.0 a thumb is 200 px and the spacing
        // is 2 px.
        imageThumbSize = (int) (100 * density);
        imageThumbSpacing = (int) (1 * density);
        // Runs on the main thread before the adapter is built, so the adapter starts with the full
        // list.
        loadVideos();
        adapter = new ImageGridAdapter(this, getActivity());

        ImageCacheParams cacheParams = new ImageCacheParams();
        cacheParams.setMemCacheSizePercent(0.25f);
        imageLoader = new ImageLoader(getResources(), imageThumbSize, cacheParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_image_grid_fragment, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new GridScrollListener(this));
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridColumnsLayoutListener(this, gridView));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Pauses the loader so that queued thumbnail tasks wait instead of decoding after the tap.
        imageLoader.setPauseWork(true);
        if (position == 0) {
            // Started on the activity, so the result with request code 100 arrives in the
            // activity's onActivityResult.
            getActivity().startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CODE_RECORD_VIDEO);
        } else {
            MediaEntity entity = images.get(position - 1);
            // The activity's own launching intent is reused as the result, with the extras path
            // and dur (milliseconds) added.
            Intent intent = getActivity().getIntent().putExtra("path", entity.filePath).putExtra("dur", entity.duration);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    // 从媒体库读取视频
    private void loadVideos() {
        // A null projection returns all columns; each row becomes one MediaEntity, in the
        // provider's default sort order.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            MediaEntity entity = new MediaEntity();
            entity.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            entity.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            entity.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            images.add(entity);
        }
        cursor.close();
    }
}
