// Stand-in for Fragmentation's SupportFragment: back handling, pop(), animations.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.animation.*;
import androidx.activity.*;
import androidx.fragment.app.*;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                if (onBackPressedSupport()) return;
                // Let the activity handle this press, then listen again.
                setEnabled(false);
                dispatcher.onBackPressed();
                setEnabled(true);
            }
        });
    }

    public boolean onBackPressedSupport() { return false; }
    /**
     * Gives no animations by default, whereas Fragmentation falls back to the host activity's
     * default vertical animator.
     */
    public FragmentAnimator onCreateFragmentAnimator() { return new FragmentAnimator(0, 0, 0, 0); }

    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
        else fm.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentAnimator a = onCreateFragmentAnimator();
        int id = a == null ? 0 : enter ? a.getEnter() : a.getExit();
        return id == 0 ? null : AnimationUtils.loadAnimation(requireContext(), id);
    }
}
