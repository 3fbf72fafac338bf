/*
 * One shared instance owns a SoundPool between attach and detach; attach loads the reward, cash
 * and joy sounds, and each play method fires its sound only while a pool exists.
 */
package com.evlaza.common.widget.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.evlaza.model.R;

/**
 * Plays the short reward sounds. A screen attaches it while it is alive; sounds asked for while
 * nothing is attached are skipped.
 */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();

    /**
     * Null while detached, which is how play knows to skip the sound.
     */
    private SoundPool mSoundPool;
    private int mRewardSound;
    private int mCashSound;
    private int mJoySound;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void attach(Context context) {
        // Releasing any earlier pool first means a second attach never leaves an old pool alive.
        detach();
        // At most two sounds play at once; a further play stops the stream with the lowest
        // priority.
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        // load is asynchronous, so a play before loading finishes may be silent.
        mRewardSound = mSoundPool.load(context, R.raw.sound_reward, 1);
        mCashSound = mSoundPool.load(context, R.raw.sound_cash, 1);
        mJoySound = mSoundPool.load(context, R.raw.sound_joy, 1);
    }

    public void detach() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    public void play() {
        play(mRewardSound);
    }

    public void playCash() {
        play(mCashSound);
    }

    public void playJoy() {
        play(mJoySound);
    }

    private void play(int soundId) {
        if (mSoundPool != null) {
            // Volume 1 on both channels, priority 1, loop 0 for a single play, rate 1 for normal
            // speed.
            mSoundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
