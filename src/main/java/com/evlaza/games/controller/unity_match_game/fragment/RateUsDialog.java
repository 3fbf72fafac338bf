/*
 * Rate-us dialog that pre-selects a five-star rating and sends the user to the store listing when
 * the rating view is tapped. Back press and outside taps do not cancel it, and the close button is
 * shown only after a 3 second delay. It uses the shared UnityMatchGameViewModel from the app's
 * factory and reports needToInject as true.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.di.provider.ViewModelFactory;
import com.evlaza.common.core.prefs.Prefs;
import com.evlaza.games.app.App;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.games.databinding.DialogRateUsBinding;
import com.evlaza.games.widget.analytics.FirebaseEvents;
import com.woody.block.sudoku.puzzle.cn.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/dialog/rate_us")
public class RateUsDialog extends BaseDialogFragment<UnityMatchGameViewModel, DialogRateUsBinding> {
    @Inject
    EventBus mBus;

    @Override
    protected void bindViews(View view) {
        // Makes the close view visible 3000 ms after binding through a posted runnable.
        mDataBinding.close.postDelayed(() -> mDataBinding.close.setVisibility(View.VISIBLE), 3000L);
        mDataBinding.rateView.setUserRating(5);
        listenOnClick(mDataBinding.close, v -> safeDismiss());
        listenOnClick(mDataBinding.rateView, v -> goMarket());
    }

    private void goMarket() {
        // The preference flag is written before the store launch is tried, so it is recorded even
        // when the launch fails.
        Prefs.putBoolean("has_show_rate_dialog", true);
        try {
            Uri uri = Uri.parse("market://details?id=" + App.getInstance().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception | NoClassDefFoundError e) {
            e.printStackTrace();
        }
        safeDismiss();
    }

    @Override
    protected void unbindViews() {
        mDataBinding.rateView.release();
    }

    @Override
    protected void firebaseStatisticImpression() {
        FirebaseEvents.logEvent("custom_dialog_impressions", "rate_us_dialog");
    }

    // <editor-fold desc="BaseDialogFragment implements">

    @Override
    protected ViewModelFactory getViewModelFactory() {
        return App.getInstance().getViewModelFactory();
    }

    @Override
    protected boolean needToInject() {
        return true;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_rate_us;
    }

    // </editor-fold>
}
