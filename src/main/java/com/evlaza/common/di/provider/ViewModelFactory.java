/*
 * Looks up the Dagger provider for the requested class and builds a new model on each call;
 * ViewModelProvider keeps the built model per owner.
 */
package com.evlaza.common.di.provider;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Creates the view models that Dagger binds into its map, keyed by class.
 */
@Singleton
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<?>, Provider<ViewModel>> mCreators;

    @Inject
    public ViewModelFactory(Map<Class<?>, Provider<ViewModel>> creators) {
        mCreators = creators;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Lookup is by exact class, so a class with no binding of its own, even a subclass of a
        // bound one, ends in IllegalArgumentException.
        Provider<ViewModel> creator = mCreators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("Unknown view model " + modelClass);
        }
        // The unchecked cast holds as long as each key names the class its provider creates, as
        // the @ClassKey binding in AppModule does.
        return (T) creator.get();
    }
}
