/*
 * Toggles a Hobby label when its list item is clicked, with status 1 meaning chosen, and keeps the
 * activity's shared count at no more than six. After any click it passes the position and count to
 * the adapter, redraws the list and writes the counter as "count/6".
 */
package com.mitetia.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mitetia.entity.Hobby;

class SelectLabelItemClickListener implements AdapterView.OnItemClickListener {
    final SelectLabelActivity activity;

    SelectLabelItemClickListener(SelectLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Hobby bean = activity.items.get(position);
        if (activity.count < 6) {
            if (bean.getStatus() == 0) {
                bean.setStatus(1);
                activity.count++;
            } else {
                bean.setStatus(0);
                activity.count--;
            }
        } else if (activity.count < 12) {
            if (bean.getStatus() == 1) {
                bean.setStatus(0);
                activity.count--;
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "最多选取6项", Toast.LENGTH_SHORT).show();
            }
        }
        activity.labelAdapter.setSelection(position, activity.count);
        activity.labelAdapter.notifyDataSetChanged();
        activity.countText.setText(activity.count + "/6");
    }
}
