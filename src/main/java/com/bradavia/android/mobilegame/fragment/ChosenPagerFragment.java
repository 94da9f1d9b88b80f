/*
 * A pager page that loads the address held in UrlConfig.jxUrl into the base WebView and supplies
 * its own tab icon, indicator text and title for PagerFragmentImpl.
 */
package com.bradavia.android.mobilegame.fragment;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseWebViewFragment;
import com.bradavia.android.mobilegame.config.UrlConfig;
import com.bradavia.android.mobilegame.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.ResourceUtils;

public class ChosenPagerFragment extends BaseWebViewFragment implements PagerFragmentImpl {
    @Override
    protected String resolveUrl() {
        return UrlConfig.jxUrl;
    }

    @Override
    public int getFragmentIconResId() {
        return R.drawable.ic_indicator_chosen;
    }

    @Override
    public String getFragmentIndicator() {
        // The indicator and the title are separate string resources, and each is read through
        // ResourceUtils every time it is asked for.
        return ResourceUtils.getString(R.string.indicator_chosen);
    }

    @Override
    public String getFragmentTitle() {
        return ResourceUtils.getString(R.string.title_chosen);
    }
}
