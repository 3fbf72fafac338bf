/*
 * Root Dagger component built from AppModule; its single entry point fills App's @Inject fields.
 */
package com.evlaza.games.app.di;

import com.evlaza.games.app.App;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(App app);
}
