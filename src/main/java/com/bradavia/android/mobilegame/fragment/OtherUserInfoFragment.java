/*
 * Shows another member's profile. onCreate reads the member id from the "KEY_USER_UID" argument,
 * then onViewCreated binds the views and sends a "memberinfo" request for that id.
 * onRequestSucceeded passes the JSON reply to showUserInfo, which parses it into a
 * UserInfoRespEntity. From that entity it fills the avatar, the activity's title view, the
 * nickname, the reply and theme counts, a formatted info line and a level icon. Taps on the reply
 * and theme rows go to a single OtherUserInfoClickListener built with this fragment.
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Bundle;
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
import com.bradavia.android.mobilegame.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.JsonUtils;
import com.renrelix.android.fw2.utils.ResourceUtils;
import com.renrelix.android.fw2.utils.StringUtils;

import net.tsz.afinal.FinalBitmap;

/**
 * 用户信息
 */
public class OtherUserInfoFragment extends BaseFragment {

    private TextView            nicknameView;
    private ImageView levelView;
    private TextView            infoView;
    private TextView            themeNumView;
    private TextView            replyNumView;
    private RoundAngleImageView avatarView;
    /**
     * Stays 0 when the fragment is given no arguments bundle, and that value is then sent as the
     * uid.
     */
    int userId;
    /**
     * One instance serves both clickable rows, so it has to tell them apart by the view it
     * receives.
     */
    private View.OnClickListener clickListener = new OtherUserInfoClickListener(this);

    /**
     * initViews
     */
    private void initViews(View root) {
        avatarView = (RoundAngleImageView) root.findViewById(R.id.imv_other_user_avatar);
        nicknameView = (TextView) root.findViewById(R.id.txv_other_user_nickname);
        infoView = (TextView) root.findViewById(R.id.txv_other_user_info);
        replyNumView = (TextView) root.findViewById(R.id.txv_other_user_reply_num);
        themeNumView = (TextView) root.findViewById(R.id.txv_other_user_theme_num);
        levelView = (ImageView) root.findViewById(R.id.imv_other_user_level);
        // The two rows only receive the listener and are not kept as fields.
        RelativeLayout relReply = (RelativeLayout) root.findViewById(R.id.rel_other_user_reply);
        RelativeLayout relTheme = (RelativeLayout) root.findViewById(R.id.rel_other_user_theme);
        relReply.setOnClickListener(clickListener);
        relTheme.setOnClickListener(clickListener);
    }

    /**
     * 用户信息
     */
    private void  showUserInfo(String result){
        // An empty reply or one that parses to null leaves every view as it was.
        if (StringUtils.isEmpty(result)){
            return;
        }
        UserInfoRespEntity userInfoRespEntity = JsonUtils.fromJson(result,
                UserInfoRespEntity.class);
        if (StringUtils.isNull(userInfoRespEntity)) {
            return;
        }
        // FinalBitmap loads the image at the profile URL into the rounded avatar view.
        FinalBitmap.create(getActivity()).display(this.avatarView,userInfoRespEntity.getProfileURL());
        // The user name goes both to the host activity's title view, which must exist in its
        // layout, and to the nickname field.
        TextView txvDetailTitle = (TextView) getActivity().findViewById(R.id.txv_detail_title);
        txvDetailTitle.setText(userInfoRespEntity.getUserName());
        this.nicknameView.setText(userInfoRespEntity.getUserName());
        this.replyNumView.setText(String.valueOf(userInfoRespEntity.getReviewCount()));
        this.themeNumView.setText(String.valueOf(userInfoRespEntity.getMyThemeCount()));
        try {
            // The three values fill the placeholders of R.string.model_user_info in this order:
            // man value, money truncated to int, then beans. A ClassCastException is only printed
            // and leaves infoView unchanged.
            this.infoView.setText(String.format(getString(R.string.model_user_info),
                    userInfoRespEntity.getManValue(),
                    (int) userInfoRespEntity.getGao7Money(), userInfoRespEntity.getGao7Beans()));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        String roleTag = userInfoRespEntity.getTag();
        if (StringUtils.isNotEmpty(roleTag)&&roleTag.contains(".")) {
            // The part of the tag before its first dot names a drawable, so a tag such as
            // "vip3.png" loads "vip3". A tag without a dot leaves the level icon unchanged.
            String drawableName=  roleTag.substring(0,roleTag.indexOf("."));
            levelView.setImageDrawable(ResourceUtils.getDrawableByName(drawableName));
        }
    }
    /**
     * 加载数据
     */
    private void loadUserInfo() {
        UserInfoReqEntity reqEntity = new UserInfoReqEntity.Builder()
                .setAct("memberinfo").setUid(userId)
                .getUserInfoReqEntity();
        this.sendRequest(0, reqEntity);
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    /* 请求回调 */
    @Override
    public boolean onRequestFailed(int requestCode, String status,
                                   Throwable error, Object... args) {
        return super.onRequestFailed(requestCode, status, error, args);
    }

    @Override
    public boolean onRequestSucceeded(int requestCode, String result,
                                   Object... args) {
        // showUserInfo runs only when the superclass call returns false, and true is returned
        // either way.
        if (!super.onRequestSucceeded(requestCode, result, args)) {
            this.showUserInfo(result);
        }
        return true;
    }

    /* LifeCycle Method */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (StringUtils.isNotNull(bundle)) {
            // The id is read once here, before onViewCreated sends the request that uses it.
            userId = bundle.getInt("KEY_USER_UID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_other_user_info, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view);
        // initViews has to come first, because showUserInfo writes into the views it binds.
        this.loadUserInfo();
    }

}
