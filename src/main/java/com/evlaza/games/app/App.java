/*
 * Application that sets up logging, prefs, toasts, routing and Dagger injection in onCreate,
 * restores the saved user and requests the remote config. The user object is the session: login
 * state, guest flag and profile completeness are all read from it, and setSelf stores it as JSON
 * under "self" and posts LoginSuccessEvent. The static getInstance serves code without a Context,
 * such as the request interceptor in AppModule.
 */
package com.evlaza.games.app;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.base.ui.ToastUtils;
import com.evlaza.common.core.function.ErrorHandlers;
import com.evlaza.common.core.prefs.Prefs;
import com.evlaza.common.di.provider.GsonProvider;
import com.evlaza.common.di.provider.ViewModelFactory;
import com.evlaza.common.widget.event.LoginSuccessEvent;
import com.evlaza.games.app.config.AppConfig;
import com.evlaza.games.app.di.DaggerAppComponent;
import com.evlaza.games.net.GameApi;
import com.evlaza.games.utils.GameUtils;
import com.evlaza.games.utils.event.ConfigActivatedEvent;
import com.evlaza.model.user.types.User;
import com.evlaza.model.user.types.UserProperty;

import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Holds the session: the logged-in user is kept in prefs, so a later start is still logged in.
 */
public class App extends Application implements HasAndroidInjector {
    /**
     * Set at the start of onCreate; null before that.
     */
    private static App sInstance;

    @Inject
    DispatchingAndroidInjector<Object> mAndroidInjector;
    @Inject
    ViewModelFactory mViewModelFactory;
    @Inject
    GameApi mGameApi;
    @Inject
    EventBus mBus;

    private User mSelf;
    /**
     * Starts empty rather than null, so readers before setUserProperty get an object.
     */
    private UserProperty mUserProperty = new UserProperty();

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before injection, because building GameApi in AppModule calls
        // App.getInstance() for the server address and the token.
        sInstance = this;
        // Checking the count keeps a second DebugTree out, which would print each log twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // Prefs must be ready before the user is read from it below, and injection must finish
        // before fetchRemoteConfig uses mGameApi and mBus.
        Prefs.init(this);
        ToastUtils.init(this);
        ARouter.init(this);
        DaggerAppComponent.create().inject(this);
        // With nothing saved, "{}" parses to a user with default fields, so mSelf is not null and
        // isLogin is false.
        mSelf = GsonProvider.get().fromJson(Prefs.getString("self", "{}"), User.class);
        fetchRemoteConfig();
    }

    /**
     * Fetches the remote config from the game server and activates it; screens learn of it from the
     * sticky ConfigActivatedEvent.
     */
    public void fetchRemoteConfig() {
        // The request runs on the io scheduler and activation on the main thread; errors are only
        // logged, and then no event is posted.
        mGameApi.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    GameUtils.activateRemoteConfig(config);
                    // Sticky, so a screen that registers later still receives the last event when
                    // it registers.
                    mBus.postSticky(new ConfigActivatedEvent());
                }, ErrorHandlers.QUIET);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return mAndroidInjector;
    }

    public ViewModelFactory getViewModelFactory() {
        return mViewModelFactory;
    }

    public boolean isLogin() {
        // Logged in means a non-empty token; both null and "" count as logged out.
        return !TextUtils.isEmpty(mSelf.getToken());
    }

    public boolean isGuest() {
        return mSelf.isIs_guest();
    }

    public boolean isProfileComplete() {
        return isLogin() && !TextUtils.isEmpty(mSelf.getUsername()) && !TextUtils.isEmpty(mSelf.getAvatar_url());
    }

    /**
     * The logged-in user; an empty user while logged out.
     */
    public User getSelf() {
        return mSelf;
    }

    public void setSelf(User user) {
        mSelf = user;
        // Saved before the event is posted, so subscribers calling getSelf see the new user, and
        // the next start restores it in onCreate.
        Prefs.putString("self", GsonProvider.get().toJson(user));
        mBus.post(new LoginSuccessEvent());
    }

    public long getUid() {
        return mSelf.getUid();
    }

    public UserProperty getUserProperty() {
        return mUserProperty;
    }

    public void setUserProperty(UserProperty userProperty) {
        mUserProperty = userProperty;
    }

    public Locale getLocale() {
        return getResources().getConfiguration().getLocales().get(0);
    }

    public String getRegion() {
        return getLocale().getCountry();
    }

    public String getCurrencySymbol() {
        // Currency.getInstance throws IllegalArgumentException for a locale with no country, such
        // as plain "en", so "$" is the fallback.
        try {
            return Currency.getInstance(getLocale()).getSymbol(getLocale());
        } catch (IllegalArgumentException e) {
            return "$";
        }
    }

    public String getChannel() {
        return AppConfig.DEFAULT_CHANNEL;
    }

    public boolean isShareEnabled() {
        // Enabled unless the remote value is exactly "false"; null or any other value leaves
        // sharing on.
        return !"false".equals(GameUtils.getRemoteConfig("share_enabled"));
    }
}
