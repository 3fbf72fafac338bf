/*
 * Maps the app's layout ids to their binding classes. IDS and NAMES are parallel arrays, so index
 * i in each names the same layout, and the switch in getDataBinder follows that same order.
 * getDataBinder finds the index, checks the root view's tag and builds the binding, while
 * getLayoutId goes the other way, from tag to layout id.
 */
package com.evlaza.games;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlaza.games.databinding.*;
import com.woody.block.sudoku.puzzle.cn.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Order matters: a new layout must be appended to both arrays and given a matching case in the
   * switch.
   */
  private static final int[] IDS = {R.layout.activity_unity_match_game, R.layout.dialog_login,
      R.layout.dialog_lucky_bag, R.layout.dialog_lucky_bag_rule, R.layout.dialog_rate_us,
      R.layout.dialog_sort_reward, R.layout.dialog_sort_reward_organic, R.layout.dialog_special_reward,
      R.layout.fragment_god_view, R.layout.fragment_login, R.layout.fragment_slot, R.layout.ui_reward_collect};
  private static final String[] NAMES = {"activity_unity_match_game", "dialog_login", "dialog_lucky_bag",
      "dialog_lucky_bag_rule", "dialog_rate_us", "dialog_sort_reward", "dialog_sort_reward_organic",
      "dialog_special_reward", "fragment_god_view", "fragment_login", "fragment_slot", "ui_reward_collect"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) {
    // Linear search; i ends at IDS.length when the layout is not one of these.
    int i = 0;
    while (i < IDS.length && IDS[i] != layoutId) i++;
    // Null tells the caller this mapper does not know the layout.
    if (i == IDS.length) return null;
    // The root tag must read layout/<name>_0; e.g. dialog_login expects "layout/dialog_login_0",
    // and any other tag, including null, throws.
    if (!("layout/" + NAMES[i] + "_0").equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for " + NAMES[i] + " is invalid. Received: " + view.getTag());
    }
    switch (i) {
      case 0: return new ActivityUnityMatchGameBindingImpl(c, view);
      case 1: return new DialogLoginBindingImpl(c, view);
      case 2: return new DialogLuckyBagBindingImpl(c, view);
      case 3: return new DialogLuckyBagRuleBindingImpl(c, view);
      case 4: return new DialogRateUsBindingImpl(c, view);
      case 5: return new DialogSortRewardBindingImpl(c, view);
      case 6: return new DialogSortRewardOrganicBindingImpl(c, view);
      case 7: return new DialogSpecialRewardBindingImpl(c, view);
      case 8: return new FragmentGodViewBindingImpl(c, view);
      case 9: return new FragmentLoginBindingImpl(c, view);
      case 10: return new FragmentSlotBindingImpl(c, view);
      // The default covers index 11, ui_reward_collect, the last entry.
      default: return new UiRewardCollectBindingImpl(c, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) {
    // No layout here is bound from several root views, so this form always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < IDS.length; i++) {
      if (("layout/" + NAMES[i] + "_0").equals(tag)) return IDS[i];
    }
    // 0 when no tag matches any entry.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only the two ids defined in BR have names; any other id gives null.
    return id == BR._all ? "_all" : id == BR.viewmodel ? "viewmodel" : null;
  }
}
