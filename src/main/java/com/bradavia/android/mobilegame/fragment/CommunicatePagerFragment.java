/*
 * A pager page that loads the address held in UrlConfig.sqListUrl into the base WebView and
 * supplies its own tab icon, indicator text and title for PagerFragmentImpl.
 */
package com.bradavia.android.mobilegame.fragment;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseWebViewFragment;
import com.bradavia.android.mobilegame.config.UrlConfig;
import com.bradavia.android.mobilegame.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.ResourceUtils;

public class CommunicatePagerFragment extends BaseWebViewFragment implements PagerFragmentImpl {
    /**
     * The static field is read when this method is called rather than being captured when the
     * fragment is built.
     */
    @Override
    protected String resolveUrl() {
        return UrlConfig.sqListUrl;
    }

    @Override
    public int getFragmentIconResId() {
        return R.drawable.ic_indicator_community;
    }

    @Override
    public String getFragmentIndicator() {
        return ResourceUtils.getString(R.string.indicator_communicate);
    }

    @Override
    public String getFragmentTitle() {
        return ResourceUtils.getString(R.string.title_communicate);
    }
}
