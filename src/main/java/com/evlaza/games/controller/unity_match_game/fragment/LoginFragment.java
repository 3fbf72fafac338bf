/*
 * Login screen fragment that shares UnityMatchGameViewModel with its host and offers guest
 * sign-in, a help shortcut and the same terms and privacy spans as the login dialog. Guest sign-in
 * is delegated to UnityMatchGameActivity, which is handed this fragment's pop so the screen closes
 * when the activity calls back. Back press either pops the fragment or finishes the whole
 * activity, depending on whether the profile is complete. All four transitions use fade
 * animations.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.graphics.Color;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.evlaza.games.app.App;
import com.evlaza.games.base.BaseViewModelFragment;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.games.databinding.FragmentLoginBinding;
import com.evlaza.games.utils.DeepLinkRouter;
import com.woody.block.sudoku.puzzle.cn.R;

import javax.inject.Inject;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/unity_match_game/login_fragment")
public class LoginFragment extends BaseViewModelFragment<UnityMatchGameViewModel, FragmentLoginBinding> {
    @Inject
    EventBus mBus;

    /**
     * Builds the same two styled spans as LoginDialog: tapping the terms text opens the web view
     * route with the page in the "url" extra, and tapping the policy text follows a deep link.
     */
    private void setUserAgreement() {
        Link registerLink = new Link(getString(R.string.login_privacy_policy_hint_user));
        registerLink.setTextColor(Color.parseColor("#36f8ff"));
        registerLink.setUnderlined(false);
        registerLink.setBold(true);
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
        policyLink.setOnClickListener(clickedText ->
                DeepLinkRouter.navigate("woodycn://privacy_policy")
        );
        LinkBuilder builder = LinkBuilder.on(mDataBinding.userAgreement)
                .addLink(registerLink)
                .addLink(policyLink);
        builder.build();
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        // super runs first so the base setup is done before mViewModel is handed to the layout
        // binding, letting layout expressions read it.
        mDataBinding.setViewmodel(mViewModel);
    }

    private void guestLogin() {
        // Does nothing when hosted by any other activity; pop is passed as a method reference, so
        // the fragment is removed only when the activity invokes it.
        if (mActivity instanceof UnityMatchGameActivity) {
            ((UnityMatchGameActivity) mActivity).loginWithGuest(this::pop);
        }
    }

    private void adaptViewByRegion() {
        mDataBinding.giftLottie.setAnimation("lottie/gift_box.json");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void bindViews(View view) {

        adaptViewByRegion();
        setUserAgreement();

        listenOnClick(mDataBinding.help, v ->
            DeepLinkRouter.navigate("woodycn://customer_service?direct_feedback=true"));

        listenOnClick(mDataBinding.guestLogin, v -> guestLogin());
        listenOnClick(mDataBinding.facebookLogin, v -> {});
        listenOnClick(mDataBinding.googleLogin, v -> {});
    }

    @Override
    protected EventBus getBus() {
        return mBus;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back press is always consumed by returning true: with a complete profile the user goes
        // back to the previous fragment, otherwise the host activity is finished.
        if (App.getInstance().isProfileComplete()) {
            pop();
        } else {
            mActivity.finish();
        }
        return true;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(
                com.evlaza.model.R.anim.fade_in,
                com.evlaza.model.R.anim.fade_out,
                com.evlaza.model.R.anim.fade_in,
                com.evlaza.model.R.anim.fade_out
        );
    }
}
