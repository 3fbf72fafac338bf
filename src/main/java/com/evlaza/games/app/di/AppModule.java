/*
 * Dagger bindings for the app scope: one EventBus, the shared Gson, the Retrofit GameApi, the view
 * model map that ViewModelFactory reads, and dagger-android injectors for an activity, a fragment
 * and a dialog. AndroidInjectionModule is included so the DispatchingAndroidInjector in App can be
 * built.
 */
package com.evlaza.games.app.di;

import androidx.lifecycle.ViewModel;

import com.evlaza.common.di.provider.GsonProvider;
import com.evlaza.games.app.App;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.controller.unity_match_game.fragment.LoginFragment;
import com.evlaza.games.controller.unity_match_game.fragment.RateUsDialog;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.games.net.GameApi;
import com.google.gson.Gson;
import com.woody.block.sudoku.puzzle.cn.R;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.AndroidInjectionModule;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module(includes = AndroidInjectionModule.class)
public abstract class AppModule {

    @Provides
    @Singleton
    static EventBus provideBus() {
        // A bus built here rather than the default one, so only classes given this instance see
        // its events.
        return EventBus.builder().build();
    }

    @Provides
    static Gson provideGson() {
        // Unscoped, yet each call still returns the one GsonProvider instance.
        return GsonProvider.get();
    }

    /**
     * The server address is a setting (game_server_url). Each request carries the session token.
     */
    @Provides
    @Singleton
    static GameApi provideGameApi(Gson gson) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The token is read on each request, so a login after startup applies without
                    // rebuilding the client; with a null token the request goes out unchanged.
                    String token = App.getInstance().getSelf().getToken();
                    return chain.proceed(token == null ? chain.request()
                            : chain.request().newBuilder().header("Authorization", token).build());
                })
                .build();
        // baseUrl reads a string resource through App, so this needs App.onCreate to have set the
        // instance; Retrofit also requires the address to end with a slash.
        return new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.game_server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(GameApi.class);
    }

    /**
     * Puts UnityMatchGameViewModel into the class-to-provider map under its own class, the key
     * ViewModelFactory.create looks up.
     */
    @Binds
    @IntoMap
    @ClassKey(UnityMatchGameViewModel.class)
    abstract ViewModel bindUnityMatchGameViewModel(UnityMatchGameViewModel viewModel);

    /**
     * Each of these makes a subcomponent so dagger-android can inject that class; a dialog must
     * also return true from needToInject for BaseDialogFragment to request it.
     */
    @ContributesAndroidInjector
    abstract UnityMatchGameActivity contributeUnityMatchGameActivity();

    @ContributesAndroidInjector
    abstract LoginFragment contributeLoginFragment();

    @ContributesAndroidInjector
    abstract RateUsDialog contributeRateUsDialog();
}
