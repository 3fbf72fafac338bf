/*
 * Shows a fixed-width login dialog whose agreement text carries two clickable spans, one for the
 * terms page and one for the privacy policy. When the base class binds views, setUserAgreement
 * styles both spans, and the dialog logs an impression event; back press and outside taps both
 * close it.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.core.display.DisplayUtils;
import com.evlaza.games.databinding.DialogLoginBinding;
import com.evlaza.games.utils.DeepLinkRouter;
import com.evlaza.games.widget.analytics.FirebaseEvents;
import com.woody.block.sudoku.puzzle.cn.R;

@Route(path = "/unity_match_game/login_dialog")
public class LoginDialog extends BaseDialogFragment<NoViewModel, DialogLoginBinding> {

    /**
     * Each Link is matched by its string resource text, so a span only appears where the
     * userAgreement view's text contains that exact string; LinkBuilder.build applies both links
     * only after both have been added.
     */
    private void setUserAgreement() {
        Link registerLink = new Link(getString(R.string.login_privacy_policy_hint_user));
        registerLink.setTextColor(Color.parseColor("#36f8ff"));
        registerLink.setUnderlined(false);
        registerLink.setBold(true);
        // greenChannel makes ARouter skip its interceptors for the web view route, and the page
        // address travels in the "url" extra.
        registerLink.setOnClickListener(clickedText -> ARouter.getInstance()
                .build("/web_view/activity")
                .greenChannel()
                .withString("url", "https://app.example/tos.html")
                .navigation()
        );
        Link policyLink = new Link(getString(R.string.login_privacy_policy_hint_policy));
        policyLink.setTextColor(Color.parseColor("#36f8ff"));
        policyLink.setUnderlined(false);
        policyLink.setBold(true);
        // The privacy link goes through DeepLinkRouter with a custom-scheme URI rather than
        // through an ARouter path.
        policyLink.setOnClickListener(clickedText ->
                DeepLinkRouter.navigate("woodycn://privacy_policy")
        );
        LinkBuilder builder = LinkBuilder.on(mDataBinding.userAgreement)
                .addLink(registerLink)
                .addLink(policyLink);
        builder.build();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_login;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getWidth() {
        // The width is converted from 320 dp, so the dialog keeps the same physical width across
        // screen densities.
        return DisplayUtils.dp2px(320);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void bindViews(View view) {
        setUserAgreement();
        listenOnClick(mDataBinding.dialogFacebookLogin, v -> {});
        listenOnClick(mDataBinding.dialogGoogleLogin, v -> {});
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected void firebaseStatisticImpression() {
        FirebaseEvents.logEvent("custom_dialog_impressions", "login_dialog");
    }
}
