/*
 * Shows one switch for push notifications, driven by the boolean preference "KEY_PUSH_IS_ENABLE",
 * which counts as on when nothing has been stored. initViews finds the switch, paints it through
 * refreshSwitch and attaches a PushSettingClickListener built with this fragment. refreshSwitch is
 * package-visible, so it can be called again to repaint after the preference changes. The fragment
 * sends no requests, and onCreate sets the action bar title, which needs the host to be a
 * BaseFragmentActivity.
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.BaseFragmentActivity;
import com.renrelix.android.fw2.utils.PreferenceUtils;

/**
 * desc :推送设置
 */
public class PushSettingFragment extends BaseFragment {

    ImageView switcher;

    private View.OnClickListener clickListener = new PushSettingClickListener(this);

    private void initViews(View rootView) {
        switcher = (ImageView) rootView.findViewById(R.id.txv_push_switcher);
        // The switch is painted from the stored value before the click listener is attached.
        refreshSwitch();
        switcher.setOnClickListener(clickListener);
    }

     final void refreshSwitch() {
        // The selected state and the background drawable always change together, open when enabled
        // and close when disabled, so the look never disagrees with isSelected().
        boolean pushEnabled = PreferenceUtils.getInstance().getBoolean("KEY_PUSH_IS_ENABLE", true);
        if (pushEnabled) {
            switcher.setSelected(true);
            switcher.setBackgroundResource(R.drawable.bg_checkobx_open);
        } else {
            switcher.setSelected(false);
            switcher.setBackgroundResource(R.drawable.bg_checkobx_close);
        }
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ///////////////////////////////////////////////////////////////////////////////
        // actionbar
        // ///////////////////////////////////////////////////////////////////////////////
        ((BaseFragmentActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_push_setting);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_push_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view);
    }

}
