// Stand-in for Fragmentation's anim resource set (0 = none).
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    /**
     * Final, unlike the library's settable animation fields.
     */
    private final int mEnter, mExit, mPopEnter, mPopExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        mEnter = enter;
        mExit = exit;
        mPopEnter = popEnter;
        mPopExit = popExit;
    }

    public int getEnter() { return mEnter; }
    public int getExit() { return mExit; }
    public int getPopEnter() { return mPopEnter; }
    public int getPopExit() { return mPopExit; }
}
