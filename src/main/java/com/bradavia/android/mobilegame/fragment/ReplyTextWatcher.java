package com.bradavia.android.mobilegame.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrelix.android.fw2.utils.StringUtils;

/**
 * Enables the send button only while the reply input holds text; without a send button in the
 * host activity there is nothing to enable.
 */
class ReplyTextWatcher implements TextWatcher {
    final ReplyThreadFragment fragment;

    ReplyTextWatcher(ReplyThreadFragment fragment) {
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
        // postReplyView is null when the host activity has no send button, and the check keeps
        // typing from failing then.
        if (StringUtils.isNotNull(fragment.postReplyView)) {
            // This runs after every change, so deleting the last character disables sending again.
            fragment.postReplyView.setEnabled(StringUtils.isNotEmpty(s.toString()));
        }
    }
}
