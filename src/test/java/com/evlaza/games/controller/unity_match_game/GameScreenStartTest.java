package com.evlaza.games.controller.unity_match_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlaza.games.Host;
import com.evlaza.games.app.App;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenStartTest {
    @Test
    public void firstStartLogsInAsGuestAndShowsThePlayer() throws Exception {
        UnityMatchGameActivity activity = Host.launch().get();
        Host.await(() -> App.getInstance().isLogin());
        assertTrue(App.getInstance().isGuest());
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(com.woody.block.sudoku.puzzle.cn.R.id.game_view)).getChildCount());
    }
}
