/*
 * Feeds a picture-picking grid. Position 0 is always a take-photo tile, and positions from 1 show
 * fragment.images shifted down by one. The item height arrives through setItemHeight, which also
 * sets the loader's target size and rebinds every row. getView reuses rows through ViewHolder tags
 * and hands each picture's file path to the fragment's imageLoader.
 */
package com.mitetia.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TextFormater;

class ImageGridAdapter extends BaseAdapter {

	private final Context context;
	private int itemHeight = 0;
	private RelativeLayout.LayoutParams layoutParams;
	final ImageGridFragment fragment;
	
	public ImageGridAdapter(ImageGridFragment fragment, Context context) {
		super();
		this.fragment=fragment;
		this.context = context;
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Returns early when the height is unchanged, so repeated layout passes neither rebuild the
	 * params nor refresh the grid.
	 */
	public void setItemHeight(int height) {
		if (height == itemHeight) {
			return;
		}
		itemHeight = height;
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
		fragment.imageLoader.setImageSize(height);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The extra slot is the take-photo tile, so an empty image list still shows one item.
		return fragment.images.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 has no MediaEntity, so it yields null; position 3 maps to images.get(2).
		if (position == 0) {
			return null;
		}
		return fragment.images.get(position -1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_row_select_picture, container,false);
			holder.imageView = (RecyclingImageView)convertView.findViewById(R.id.chatting_content_iv);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.chatting_status_iv);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.sizeText = (TextView) convertView.findViewById(R.id.tv_size);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			holder.imageView.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row may have been laid out before the last setItemHeight, so its height is
		// checked on every bind.
		if (holder.imageView.getLayoutParams().height != itemHeight) {
			holder.imageView.setLayoutParams(layoutParams);
		}
		
		String camera = fragment.getResources().getString(R.string.to_paizhao);
		
		if (position == 0) {
			// A recycled row may come from a picture position, so the tile hides the check and
			// time views explicitly, and picture rows show them again.
			holder.checkIcon.setVisibility(View.GONE);
			holder.timeText.setVisibility(View.GONE);
			holder.sizeText.setText(camera);
			holder.imageView.setImageResource(R.drawable.icon_take_pic);
		} else {
			holder.checkIcon.setVisibility(View.VISIBLE);
			MediaEntity image = fragment.images.get(position-1);
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(DateUtils.toTime(image.duration));
			holder.sizeText.setText(TextFormater.getDataSize(image.size));
			// The placeholder is set first, so the row's old picture is cleared before loadImage
			// is called.
			holder.imageView.setImageResource(R.drawable.widget_dface_default);
			fragment.imageLoader.loadImage(image.filePath, holder.imageView);
		}
		return convertView;
	}
}
