/*
 * Inflates a data binding layout and takes its view model from the host activity's store, so a
 * fragment and its activity asking for the same view model class get one instance. onAttach
 * injects and keeps the activity, and onCreate fills route arguments and may join a bus.
 * onViewCreated binds the view model before calling the subclass's bindViews, and onDestroy leaves
 * the bus only if it joined.
 */
package com.evlaza.games.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.di.provider.ViewModelFactory;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import me.yokeyword.fragmentation.SupportFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment with a data binding layout that shares its activity's view model.
 */
public abstract class BaseViewModelFragment<VM extends ViewModel, B extends ViewDataBinding> extends SupportFragment {
    @Inject
    ViewModelFactory mViewModelFactory;

    protected FragmentActivity mActivity;
    protected B mDataBinding;
    protected VM mViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so mViewModelFactory is set before any later
        // callback uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The host must be a FragmentActivity, because its view model store is used in
        // bindViewModel.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Registration needs both a bus from the subclass and at least one @Subscribe method.
        if (getBus() != null && hasSubscriptions()) {
            getBus().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before bindViews so subclasses can read mViewModel there.
        bindViewModel();
        bindViews(view);
    }

    @Override
    public void onDestroy() {
        // isRegistered covers the case where onCreate skipped registration for lack of @Subscribe
        // methods.
        if (getBus() != null && getBus().isRegistered(this)) {
            getBus().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int getLayoutRes();

    protected abstract void bindViews(View view);

    @SuppressWarnings("unchecked")
    protected void bindViewModel() {
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The owner is mActivity, not this fragment. Unlike the activity base, the view model is
        // not set into the binding.
        mViewModel = new ViewModelProvider(mActivity, mViewModelFactory).get(type);
    }

    @Nullable
    protected EventBus getBus() {
        return null;
    }

    protected void listenOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * The bus refuses subscribers without @Subscribe methods; such fragments only post to it.
     */
    private boolean hasSubscriptions() {
        // getDeclaredMethods lists only the concrete class's own methods, so a @Subscribe method
        // declared only in a parent class is not counted.
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
