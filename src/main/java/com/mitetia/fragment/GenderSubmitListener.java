/*
 * Shows a picked gender in the sex row and switches the header's gender icon and border to match.
 */
package com.mitetia.fragment;

import com.mitetia.R;
import com.mitetia.view.GenderDialog;

class GenderSubmitListener implements GenderDialog.OnSubmit {
    final SexClickListener parent;

    GenderSubmitListener(SexClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubmit(String gender) {
        // An empty choice leaves the row text as it was.
        if (!"".equals(gender)) {
            parent.fragment.sexView.getTextView().setText(gender);
        }

        // Only the two listed values change the icon and border; any other value leaves them
        // unchanged.
        if ("男".equals(gender)) {
            parent.fragment.sexIcon.setImageResource(R.drawable.homepage_gender_man);
            parent.fragment.sexLayout.setBackgroundResource(R.drawable.homepage_gender_male_border);
        } else if ("女".equals(gender)) {
            parent.fragment.sexIcon.setImageResource(R.drawable.homepage_gender_female);
            parent.fragment.sexLayout.setBackgroundResource(R.drawable.homepage_gender_female_border);
        }
    }
}
