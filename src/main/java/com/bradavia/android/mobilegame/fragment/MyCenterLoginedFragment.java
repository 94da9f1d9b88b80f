/*
 * Shows the signed-in user's profile: avatar, tag badge, name, values, check-in text and four
 * counters, with each counter row clickable. onViewCreated binds the views and requests user info
 * with tag 0. onRequestSucceeded parses the JSON into a UserInfoRespEntity and fills the views
 * through showUserInfo, except for tag 1000, which sends a fresh user-info request instead. The
 * check-in flag is also copied into UserSession. A local broadcast receiver for HAS_NEW_PUSH_MSG
 * stays registered from onCreate to onDestroy, and the avatar loader is set up in onCreate, before
 * any request is sent.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.entity.req.UserInfoReqEntity;
import com.bradavia.android.mobilegame.entity.resp.UserInfoRespEntity;
import com.bradavia.android.mobilegame.navigation.DialogUtils;
import com.bradavia.android.mobilegame.parser.UserSession;
import com.renrelix.android.fw2.utils.JsonUtils;
import com.renrelix.android.fw2.utils.ResourceUtils;
import com.renrelix.android.fw2.utils.StringUtils;

import net.tsz.afinal.FinalBitmap;

public class MyCenterLoginedFragment extends BaseFragment {
    /**
     * Image loader used only by showUserInfo to display the avatar.
     */
    private FinalBitmap avatarLoader;

    private ImageView avatarView;
    private ImageView gao7TagView;
    private TextView userNameView;
    private TextView manValueView;
    private TextView gao7MoneyView;
    private TextView gao7BeansView;
    private TextView checkInTextView;
    private TextView noticeCountView;
    private TextView privateMsgCountView;
    private TextView myThemeCountView;
    private TextView reviewCountView;

    private RelativeLayout checkInLayout;
    private RelativeLayout noticeLayout;
    private RelativeLayout privateMsgLayout;
    private RelativeLayout myThemeLayout;
    private RelativeLayout reviewLayout;

    private View.OnClickListener clickListener = new MyCenterLoginedClickListener(this);

    /**
     * Every id looked up here must exist in frg_my_center_logined. The five row layouts share
     * clickListener.
     */
    private void bindViews(View view) {
        avatarView = (ImageView) view.findViewById(R.id.imv_user_avater);
        gao7TagView = (ImageView) view.findViewById(R.id.imv_gao7_tag);
        userNameView = (TextView) view.findViewById(R.id.txv_user_name);
        manValueView = (TextView) view.findViewById(R.id.txv_man_value);
        gao7MoneyView = (TextView) view.findViewById(R.id.txv_gao7_money);
        gao7BeansView = (TextView) view.findViewById(R.id.txv_gao7_beans);
        checkInTextView = (TextView) view.findViewById(R.id.txv_check_in_text);

        noticeCountView = (TextView) view.findViewById(R.id.txv_notice_count);
        privateMsgCountView = (TextView) view.findViewById(R.id.txv_private_msg_count);
        myThemeCountView = (TextView) view.findViewById(R.id.txv_my_theme_count);
        reviewCountView = (TextView) view.findViewById(R.id.txv_review_count);

        checkInLayout = (RelativeLayout) view.findViewById(R.id.rel_check_in);
        noticeLayout = (RelativeLayout) view.findViewById(R.id.rel_notice);
        privateMsgLayout = (RelativeLayout) view.findViewById(R.id.rel_private_msg);
        myThemeLayout = (RelativeLayout) view.findViewById(R.id.rel_my_theme);
        reviewLayout = (RelativeLayout) view.findViewById(R.id.rel_review);

        checkInLayout.setOnClickListener(clickListener);
        noticeLayout.setOnClickListener(clickListener);
        privateMsgLayout.setOnClickListener(clickListener);
        myThemeLayout.setOnClickListener(clickListener);
        reviewLayout.setOnClickListener(clickListener);
    }

    private void showUserInfo(UserInfoRespEntity userInfoRespEntity) {
        // A null entity returns early, leaving the views and any open dialog as they are.
        if (StringUtils.isNull(userInfoRespEntity)) {
            return;
        }

        DialogUtils.dismissDialog();

        // Stores the check-in flag in the UserSession singleton, where it outlives this fragment.
        UserSession.getInstance().setCheckedIn(userInfoRespEntity.getIsCheckin());

        avatarLoader.display(avatarView, userInfoRespEntity.getProfileURL());

        String tagUrl = userInfoRespEntity.getTag();

        // The badge name is the part before the first dot, so a tag of abc.png loads the drawable
        // named abc. A tag with no dot leaves the badge unchanged.
        if (StringUtils.isNotEmpty(tagUrl) && tagUrl.contains(".")) {
            String tag = tagUrl.substring(0, tagUrl.indexOf("."));
            gao7TagView.setImageDrawable(ResourceUtils.getDrawableByName(tag));
        }

        // The name and the check-in text are overwritten only when non-empty; otherwise the
        // layout's own text stays.
        if (StringUtils.isNotEmpty(userInfoRespEntity.getUserName())) {
            userNameView.setText(userInfoRespEntity.getUserName());
        }

        manValueView.setText(getString(R.string.model_man_value, userInfoRespEntity.getManValue()));

        // A ClassCastException from the money value is printed, and that line is left unchanged.
        try {
            gao7MoneyView.setText(getString(R.string.model_gao7_money, (int) userInfoRespEntity.getGao7Money()));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        
        gao7BeansView.setText(getString(R.string.model_gao7_beans, userInfoRespEntity.getGao7Beans()));

        if (StringUtils.isNotEmpty(userInfoRespEntity.getCheckinText())) {
            checkInTextView.setText(userInfoRespEntity.getCheckinText());
        }

        noticeCountView.setText(String.valueOf(userInfoRespEntity.getGnotinumbs()));
        privateMsgCountView.setText(String.valueOf(userInfoRespEntity.getNotinumbs()));
        myThemeCountView.setText(String.valueOf(userInfoRespEntity.getMyThemeCount()));
        reviewCountView.setText(String.valueOf(userInfoRespEntity.getReviewCount()));
    }

    /**
     * The session user id must be a decimal integer string; otherwise Integer.parseInt throws
     * NumberFormatException before any request is sent.
     */
    final void requestUserInfo() {
        UserInfoReqEntity userInfoReqEntity = new UserInfoReqEntity.Builder()
                .setAct("memberinfo")
                .setUid(Integer.parseInt(UserSession.getInstance().getUserId()))
                .getUserInfoReqEntity();

        sendRequest(0, userInfoReqEntity);
    }

    private void registerPushReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginPushReceiver,
                new IntentFilter("HAS_NEW_PUSH_MSG"));
    }

    private void unregisterPushReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginPushReceiver);
    }

    /**
     * Field initializers run at construction regardless of where they appear in the source, so
     * this receiver already exists when onCreate registers it.
     */
    private BroadcastReceiver loginPushReceiver = new MyCenterLoginedPushReceiver(this);

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean onRequestSucceeded(int tag, String json, Object... params) {
        if (!super.onRequestSucceeded(tag, json, params)) {

            // The JSON is parsed before the tag is checked, so it is also parsed for tag 1000,
            // where the result goes unused.
            UserInfoRespEntity userInfoRespEntity = JsonUtils.fromJson(json,
                    UserInfoRespEntity.class);

            switch (tag) {
            // Tag 1000 shows no data. Instead it sends a new user-info request, whose tag 0 reply
            // then reaches the default branch.
            case 1000:
                requestUserInfo();
                break;

            default:
                showUserInfo(userInfoRespEntity);
                DialogUtils.dismissDialog();
                break;
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPushReceiver();

        // The memory cache gets 0.6 of the loader's budget, and disk caching is turned off, so
        // avatars are not kept on disk.
        avatarLoader = FinalBitmap.create(getActivity());
        avatarLoader.configMemoryCachePercent(0.6f);
        avatarLoader.configDiskCache(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_my_center_logined, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregisters the same receiver instance that onCreate registered.
        unregisterPushReceiver();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // Each view creation sends a new request, so coming back to this page refreshes the
        // profile.
        requestUserInfo();

    }

}
