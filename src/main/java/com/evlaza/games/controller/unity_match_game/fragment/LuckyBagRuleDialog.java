/*
 * Rule dialog for the lucky bag that reads the target count from the "max_progress" route extra
 * and the current count from preferences. It shows how many are left in the title and the target
 * in the rule text, and its close button dismisses it.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.core.display.DisplayUtils;
import com.evlaza.common.core.prefs.Prefs;
import com.evlaza.games.databinding.DialogLuckyBagRuleBinding;
import com.evlaza.games.widget.analytics.FirebaseEvents;
import com.woody.block.sudoku.puzzle.cn.R;

@Route(path = "/main/lucky_bag_rule_dialog")
public class LuckyBagRuleDialog extends BaseDialogFragment<NoViewModel, DialogLuckyBagRuleBinding> {
    /**
     * Filled from the "max_progress" route extra.
     */
    @Autowired(name = "max_progress")
    int mMaxProgress;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_lucky_bag_rule;
    }

    @Override
    protected int getWidth() {
        return DisplayUtils.dp2px(320);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void bindViews(View rootView) {
        listenOnClick(mDataBinding.close, v -> safeDismiss());
        // The stored progress defaults to 0, so with no saved value the title shows the full
        // target; with max 10 and progress 3 the title gets "7".
        int progress = Prefs.getInt("lucky_bag_progress", 0);
        mDataBinding.title.setText(getString(R.string.lucky_bag_reward_title, String.valueOf(mMaxProgress - progress)));
        mDataBinding.content.setText(getString(R.string.lucky_bag_rule, String.valueOf(mMaxProgress)));
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected void firebaseStatisticImpression() {
        FirebaseEvents.logEvent("custom_dialog_impressions", "lucky_bag_rule_dialog");
    }
}
