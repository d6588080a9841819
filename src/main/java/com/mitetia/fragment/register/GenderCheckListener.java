/*
 * Reports the checked gender radio as code 1 for male or 2 for female. While no avatar bitmap
 * exists, it swaps avatarImage to the matching default head. Any other checked id is ignored.
 */
package com.mitetia.fragment.register;

import android.widget.RadioGroup;

import com.mitetia.R;

/**
 * 选择性别后，变化 头像图片（未成功情况下）
 */
class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

	final ChooseNickFragment fragment;

	GenderCheckListener(ChooseNickFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.male_radio) {
			// A loaded or chosen avatar (avatarBitmap set) is never replaced by a default head.
			if (this.fragment.avatarBitmap == null) {
				this.fragment.avatarImage.setImageResource(R.drawable.wk_head_1);
			}

			if (this.fragment.listener != null) {
				this.fragment.listener.onGenderSelected(1);
			}
		} else if (checkedId == R.id.female_radio) {
			if (this.fragment.avatarBitmap == null) {
				this.fragment.avatarImage.setImageResource(R.drawable.wk_head_2);
			}

			if (this.fragment.listener != null) {
				this.fragment.listener.onGenderSelected(2);
			}
		}
	}

}
