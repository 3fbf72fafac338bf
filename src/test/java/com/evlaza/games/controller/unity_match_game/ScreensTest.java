/*
 * Robolectric tests of screens around the game: the rate dialog, sharing through Umeng or the
 * system, the login dialog and fragment, WebViewActivity, UpgradeActivity and two data-binding
 * layouts. Most checks read the intents the app started from the application's shadow through
 * started(), clearing that queue first where earlier intents would get in the way. request()
 * supplies a minimal WebResourceRequest so the WebViewClient can be called directly.
 */
package com.evlaza.games.controller.unity_match_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.core.display.DisplayUtils;
import com.evlaza.common.core.prefs.Prefs;
import com.evlaza.common.di.provider.GsonProvider;
import com.evlaza.games.Host;
import com.evlaza.games.app.App;
import com.evlaza.games.controller.upgrade.UpgradeActivity;
import com.evlaza.games.controller.web_view.WebViewActivity;
import com.evlaza.games.databinding.FragmentGodViewBinding;
import com.evlaza.games.databinding.FragmentSlotBinding;
import com.evlaza.games.widget.customview.SystemWebView;
import com.evlaza.model.common.types.VersionInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.woody.block.sudoku.puzzle.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private UnityMatchGameActivity mActivity;

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so repeated calls walk
     * through the queue and give null once it is empty.
     */
    private static Intent started() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    private static WebResourceRequest request(String url) {
        // Only the URL varies; the rest fixes a GET main-frame request with a gesture and no
        // headers, which is enough for shouldOverrideUrlLoading.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void rateUsSendsTheUserToTheStore() throws Exception {
        mActivity = Host.launchLoggedIn();
        mActivity.showRateDialog();
        View view = Host.dialog(mActivity, "RateUsDialog").requireView();
        // The close button is hidden at first and appears after three seconds of looper time.
        assertEquals(View.GONE, view.findViewById(R.id.close).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, view.findViewById(R.id.close).getVisibility());
        // Clearing the intents started during launch leaves the store intent first in the queue.
        shadowOf(App.getInstance()).clearNextStartedActivities();
        view.findViewById(R.id.rate_view).performClick();
        assertTrue(Prefs.getBoolean("has_show_rate_dialog", false));
        Intent market = started();
        // The store link uses the market scheme with this app's package, plus NEW_TASK.
        assertEquals("market://details?id=com.woody.block.sudoku.puzzle.cn", market.getDataString());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(Host.dialog(mActivity, "RateUsDialog"));
    }

    @Test
    public void shareGoesToUmengOrToTheSystem() throws Exception {
        mActivity = Host.launchLoggedIn();
        // sShared collects each ShareAction that is sent; clearing it makes index 0 this test's
        // share.
        ShareAction.sShared.clear();
        // A package_name of com.tencent.mobileqq selects SHARE_MEDIA.QQ, and url, title, content
        // and thumb_url map to the media's URL, title, description and thumbnail.
        mActivity.gameShare("{\"package_name\":\"com.tencent.mobileqq\",\"url\":\"https://x.example/s\",\"title\":\"T\",\"content\":\"C\",\"thumb_url\":\"https://x.example/t.png\"}");
        ShareAction share = ShareAction.sShared.get(0);
        assertEquals(SHARE_MEDIA.QQ, share.getPlatform());
        assertEquals("https://x.example/s T C https://x.example/t.png", share.getMedia().toUrl() + " " + share.getMedia().getTitle()
                + " " + share.getMedia().getDescription() + " " + share.getMedia().getThumbImage().getUrl());

        shadowOf(App.getInstance()).clearNextStartedActivities();
        // Without package_name the share goes to the system: the started intent carries the send
        // intent under EXTRA_INTENT, whose text is the content followed by the url.
        mActivity.gameShare("{\"url\":\"https://x.example/s\",\"content\":\"C\"}");
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("C https://x.example/s", send.getStringExtra(Intent.EXTRA_TEXT));

        // With share_enabled false in the server config, neither a valid payload nor an empty one
        // starts anything; finally drops the key so other tests keep the default.
        Host.server().mConfig.put("share_enabled", "false");
        try {
            App.getInstance().fetchRemoteConfig();
            Host.await(() -> !App.getInstance().isShareEnabled());
            mActivity.gameShare("{\"url\":\"https://x.example/s\",\"content\":\"C\"}");
            mActivity.gameShare("");
            assertNull(started());
        } finally {
            Host.server().mConfig.remove("share_enabled");
        }
    }

    @Test
    public void loginScreensLinkTheTermsAndLogInAsGuest() throws Exception {
        mActivity = Host.launchLoggedIn();
        DialogFragment dialog = (DialogFragment) ARouter.getInstance().build("/unity_match_game/login_dialog").navigation();
        dialog.show(mActivity.getSupportFragmentManager(), "login");
        TextView agreement = Host.dialog(mActivity, "login").requireView().findViewById(R.id.user_agreement);
        // The login dialog sizes its window to 320dp wide.
        assertEquals(DisplayUtils.dp2px(320), dialog.getDialog().getWindow().getAttributes().width);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        TextPaint paint = new TextPaint();
        // The first span draws in #36f8ff without underline and opens the terms page in
        // WebViewActivity; the second opens the privacy deep link.
        links[0].updateDrawState(paint);
        assertEquals(Color.parseColor("#36f8ff"), paint.getColor());
        assertFalse(paint.isUnderlineText());
        shadowOf(App.getInstance()).clearNextStartedActivities();
        links[0].onClick(agreement);
        Intent terms = started();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://app.example/tos.html", terms.getStringExtra("url"));
        links[1].onClick(agreement);
        assertEquals("woodycn://privacy_policy", started().getDataString());

        Fragment login = (Fragment) ARouter.getInstance().build("/unity_match_game/login_fragment").navigation();
        // commitNow attaches the fragment synchronously, so its views can be clicked on the next
        // line.
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, login).commitNow();
        login.requireView().findViewById(R.id.help).performClick();
        assertEquals("woodycn://customer_service?direct_feedback=true", started().getDataString());
        // Guest login swaps the logged-in user for a new id and removes the login fragment, which
        // await waits for.
        long guest = App.getInstance().getSelf().getId();
        login.requireView().findViewById(R.id.guest_login).performClick();
        Host.await(() -> !login.isAdded());
        assertTrue(App.getInstance().getSelf().getId() != guest);

        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                (Fragment) ARouter.getInstance().build("/unity_match_game/login_fragment").navigation()).commitNow();
        // Pressing back while a login fragment is showing finishes the whole activity.
        mActivity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void webViewLoadsThePageAndRoutesOtherSchemes() throws Exception {
        Host.server();
        // Navigating with no context starts WebViewActivity from the application, so the intent is
        // taken from the queue and the activity is built from it by hand.
        ARouter.getInstance().build("/web_view/activity").withString("url", "https://app.example/page").navigation();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started()).setup().get();
        // The SystemWebView is the first child of the content frame, and the requested URL is the
        // last page it loaded.
        SystemWebView web = (SystemWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://app.example/page", shadowOf(web).getLastLoadedUrl());
        // The user agent ends with channel, environment and app name tags added after the WebView
        // default.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" channel/official environment/production app_name/Woody Block Sudoku"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // https links stay in the WebView (false); the woodycn deep link and mailto go to the
        // system as intents (true), and mailto is sent as ACTION_VIEW with NEW_TASK.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://app.example/next")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("woodycn://joy_redeem")));
        assertEquals("woodycn://joy_redeem", started().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:help@app.example")));
        Intent mail = started();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertTrue((mail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        List<Uri[]> picked = new ArrayList<>();
        // The chooser returns true and starts an activity for a result; feeding RESULT_OK with a
        // content URI back hands that URI to the callback as a one-element array.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        }));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertEquals(Uri.parse("content://files/1"), picked.get(0)[0]);
    }

    @Test
    public void upgradeShowsTheVersionAndOpensTheStore() throws Exception {
        Intent intent = new Intent(App.getInstance(), UpgradeActivity.class)
                .putExtra("version_info", GsonProvider.get().fromJson("{\"version_name\":\"1.3.5\"}", VersionInfo.class));
        // The layout's root holds the version text at index 0 and the store button at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        // The version_name from the VersionInfo extra fills the heading.
        assertEquals("Version 1.3.5 is available", ((TextView) root.getChildAt(0)).getText().toString());
        root.getChildAt(1).performClick();
        assertEquals("market://details?id=com.woody.block.sudoku.puzzle.cn", started().getDataString());
    }

    @Test
    public void godViewAndSlotBindEveryView() throws Exception {
        mActivity = Host.launchLoggedIn();
        FragmentGodViewBinding god = FragmentGodViewBinding.inflate(mActivity.getLayoutInflater());
        FragmentSlotBinding slot = FragmentSlotBinding.inflate(mActivity.getLayoutInflater());
        // executePendingBindings applies the bound values now, before the uid and userId texts are
        // read.
        god.executePendingBindings();
        assertEquals(String.valueOf(App.getInstance().getUid()), ((TextView) god.uid.getChildAt(1)).getText().toString());
        assertEquals(String.valueOf(App.getInstance().getSelf().getId()), ((TextView) god.userId.getChildAt(1)).getText().toString());
        // Reflection walks the public fields of both bindings and requires each View-typed one to
        // be non-null, so every view named in the layouts was bound.
        for (Object binding : List.of(god, slot)) {
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(field.getName(), field.get(binding));
                }
            }
        }
    }
}
