/*
 * Wraps GameApi calls in Singles that work on the IO scheduler and deliver on the main thread, and
 * keeps observable user and balance fields for the game screen. A method returning a Single does
 * nothing until the caller subscribes, and the caller owns that subscription. Only the balance
 * reload in doOnLogin is subscribed here, held in mDisposables and disposed by onCleared. A
 * successful login and each successful reward call chain into that reload.
 */
package com.evlaza.games.controller.unity_match_game.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import com.evlaza.common.core.function.ErrorHandlers;
import com.evlaza.games.app.App;
import com.evlaza.games.app.config.AppConfig;
import com.evlaza.games.net.GameApi;
import com.evlaza.games.widget.ad.AdChanceManager;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.joy.types.LuckyBagInfo;
import com.evlaza.model.reward.types.Reward;
import com.evlaza.model.user.types.User;
import com.evlaza.model.user.types.UserProperty;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The game screen's state: the user, the balances and whether lucky play is on. Requests run on
 * the IO scheduler and answer on the main thread; rewards refresh the balances.
 */
public class UnityMatchGameViewModel extends ViewModel {
    /**
     * Starts from the last known value, so a returning user's lucky play is on before the version
     * check answers.
     */
    public final ObservableBoolean mLuckyPlay = new ObservableBoolean(AdChanceManager.isLuckyPlayEnabled());
    /**
     * Cash balance from the last loaded user property.
     */
    public final ObservableDouble mCashObservable = new ObservableDouble();
    public final ObservableInt mJoyBalance = new ObservableInt();
    /**
     * Seeded from the app's cached user and replaced on each successful login.
     */
    public final ObservableField<User> mObservableUser = new ObservableField<>(App.getInstance().getSelf());

    private final GameApi mApi;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Inject
    public UnityMatchGameViewModel(GameApi api) {
        mApi = api;
        setUserProperty(App.getInstance().getUserProperty());
    }

    public Single<User> loginWithDeviceId(String deviceId) {
        // doOnSuccess sits after observeOn, so the user is stored and published on the main thread
        // before the caller's own success handler runs.
        return onMain(mApi.loginWithDeviceId(deviceId)).doOnSuccess(user -> {
            App.getInstance().setSelf(user);
            mObservableUser.set(user);
            doOnLogin();
        });
    }

    /**
     * Loads the balances of the logged-in user.
     */
    public void doOnLogin() {
        // The subscription is kept in mDisposables so onCleared can stop a reload still in flight.
        mDisposables.add(onMain(mApi.getUserProperty()).subscribe(this::setUserProperty, ErrorHandlers.QUIET));
    }

    public Single<VersionInfo> getVersionInfo() {
        // Unlike the reward calls, this one does not reload balances afterwards.
        return onMain(mApi.getVersionInfo(AppConfig.VERSION_CODE));
    }

    public Single<Reward> getNewcomerRedEnvelopeReward(int day) {
        // Balances reload only after the reward arrives, and a failed request triggers no reload.
        return onMain(mApi.getNewcomerReward(day)).doOnSuccess(reward -> doOnLogin());
    }

    public Single<Reward> getOfflineReward() {
        return onMain(mApi.getOfflineReward()).doOnSuccess(reward -> doOnLogin());
    }

    public Single<LuckyBagInfo> luckyBagReceiveReward() {
        return onMain(mApi.luckyBagReceive()).doOnSuccess(info -> doOnLogin());
    }

    public Single<LuckyBagInfo> luckyBagOpen(int id) {
        return onMain(mApi.luckyBagOpen(id)).doOnSuccess(info -> doOnLogin());
    }

    private void setUserProperty(UserProperty property) {
        // Writes the app-wide copy first, then the cash and joy values the layout observes.
        App.getInstance().setUserProperty(property);
        mCashObservable.set(property.cash_balance().balance());
        mJoyBalance.set(property.joy_amount());
    }

    private static <T> Single<T> onMain(Single<T> request) {
        // subscribeOn sends the request to the IO pool, and observeOn moves every later step,
        // including doOnSuccess, to the main thread.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCleared() {
        // Stops a balance reload in progress. Singles handed to callers are not tracked here.
        mDisposables.dispose();
    }
}
