/*
 * Keeps SearchPagerFragment's search button enabled only while the search input holds text,
 * checking again after each edit.
 */
package com.bradavia.android.mobilegame.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrelix.android.fw2.utils.StringUtils;

/**
 * Enables the search button only while the input holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchPagerFragment fragment;

    SearchTextWatcher(SearchPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // searchButton is used with no null check, so the fragment must set it before the input
        // gets its first edit.
        fragment.searchButton.setEnabled(StringUtils.isNotEmpty(s.toString()));
    }
}
