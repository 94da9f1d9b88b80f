/*
 * A pager page that holds one child fragment in frl_my_center: the logged-in center when
 * UserSession.restoreFromCache succeeds, and the login choices otherwise. showChildFragment swaps
 * children by class name, reusing a child already found under that tag or else instantiating a new
 * one. The choice is made when the view is created. A local broadcast receiver for
 * CHANGE_MY_CENTRE_PAGER stays registered from onCreate to onDestroy.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.impl.PagerFragmentImpl;
import com.bradavia.android.mobilegame.parser.UserSession;
import com.renrelix.android.fw2.utils.ResourceUtils;
import com.renrelix.android.fw2.utils.StringUtils;

public class MyCenterPagerFragment extends BaseFragment implements PagerFragmentImpl {
    private BroadcastReceiver centreReceiver = new MyCenterPagerRefreshReceiver(this);

    private void showChildFragment(String name) {
        // The class name doubles as the fragment tag, so a child already added under that name is
        // reused instead of being created again.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(name);

        if (StringUtils.isNull(fragment)) {
            try {
                // Fragment.instantiate needs a public no-argument constructor. If it fails, the
                // error is printed and nothing is shown.
                fragment = Fragment.instantiate(getActivity(), name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (StringUtils.isNotNull(fragment)) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.frl_my_center, fragment, name);
            // commitAllowingStateLoss lets the swap go through even after the fragment's state has
            // been saved, at the cost of losing the swap if that state is later restored.
            ft.commitAllowingStateLoss();
        }
    }

    final void showLoginOrMyCenter() {
        if (UserSession.getInstance().restoreFromCache()) {// 已登录
            showChildFragment(MyCenterLoginedFragment.class.getName());
        } else {// 未登录
            showChildFragment(MyCenterToLoginFragment.class.getName());
        }
    }

    private void registerCentreReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(centreReceiver,
                new IntentFilter("CHANGE_MY_CENTRE_PAGER"));
    }

    private void unregisterCentreReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(centreReceiver);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public int getFragmentIconResId() {
        return R.drawable.ic_indicator_my;
    }

    @Override
    public String getFragmentIndicator() {
        return ResourceUtils.getString(R.string.indicator_mycenter);
    }

    @Override
    public String getFragmentTitle() {
        return ResourceUtils.getString(R.string.title_mycenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCentreReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_my_center, container, false);
    }

    @Override
    public void onDestroy() {
        unregisterCentreReceiver();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Choosing here, once the view exists, makes sure frl_my_center is present for the
        // replace.
        showLoginOrMyCenter();
    }
}
