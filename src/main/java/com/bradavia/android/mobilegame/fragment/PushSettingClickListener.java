/*
 * Toggles push notifications. It stores the opposite of the switch's current selected state under
 * KEY_PUSH_IS_ENABLE, then calls the fragment's refreshSwitch after the write.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;

import com.renrelix.android.fw2.utils.PreferenceUtils;

class PushSettingClickListener implements View.OnClickListener {

    final PushSettingFragment fragment;
    PushSettingClickListener(PushSettingFragment fragment){
        this.fragment=fragment;
    }
    
    @Override
    public void onClick(View v) {
        PreferenceUtils.getInstance().putBoolean("KEY_PUSH_IS_ENABLE",!this.fragment.switcher.isSelected());
        this.fragment.refreshSwitch();
    }

}
