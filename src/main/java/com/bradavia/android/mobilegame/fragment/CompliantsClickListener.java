/*
 * Handles clicks in CommunityDetailFragment's complaint dialog: a reason label sends its text as
 * the complaint, and any click closes the dialog.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.renrelix.android.fw2.utils.StringUtils;

class CompliantsClickListener implements View.OnClickListener {
    final CommunityDetailFragment fragment;
    
    CompliantsClickListener(CommunityDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txv_compliants_label_1:
            case R.id.txv_compliants_label_2:
            case R.id.txv_compliants_label_3:
                // The label's visible text is the complaint reason that gets sent.
                fragment.sendComplaint(((TextView) view).getText().toString());
                break;
            default :
                break;
        }
        // Runs for every click, including ids outside the switch, so any tap in the dialog
        // dismisses it while it is showing.
        if (StringUtils.isNotNull(fragment.dialog) && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
    }
}
