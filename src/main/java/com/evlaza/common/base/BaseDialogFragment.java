/*
 * Base dialog that inflates a data binding layout, finds its view model class from the subclass's
 * first generic argument and takes that model from the hosting activity's ViewModelProvider, using
 * the subclass's factory when it gives one. The lifecycle runs in this order: optional Dagger
 * injection in onAttach, ARouter injection and the back-key setting in onCreate, binding
 * inflation, then model lookup, bindViews and the impression hook, window size and transparent
 * background in onStart, and finally unbindViews followed by clearing every Rx subscription passed
 * to addDisposable.
 */
package com.evlaza.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.di.provider.ViewModelFactory;

import java.lang.reflect.ParameterizedType;

import dagger.android.support.AndroidSupportInjection;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Dialog whose layout is a data binding layout. Route arguments fill its @Autowired fields when it
 * is created; its view model, if any, is the hosting activity's.
 */
public abstract class BaseDialogFragment<VM extends ViewModel, B extends ViewDataBinding> extends AppCompatDialogFragment {
    /**
     * Set in onCreateView, before onViewCreated sets mViewModel, so bindViews is the first hook
     * where both are available.
     */
    protected B mDataBinding;
    protected VM mViewModel;
    /**
     * Owns the subscriptions tied to the dialog's view; onDestroyView clears them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull Context context) {
        // Injecting before super.onAttach means injected fields are set before any later lifecycle
        // callback reads them.
        if (needToInject()) {
            AndroidSupportInjection.inject(this);
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // setCancelable(false) also blocks the back key; the touch-outside rule is applied
        // separately in onStart.
        setCancelable(isCanceledOnBackPressed());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the dialog fragment places the returned root itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return mDataBinding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the type argument of the direct superclass, so a subclass must extend this class
        // directly with concrete types; e.g. Foo extends BaseDialogFragment<NoViewModel,
        // FooBinding> yields NoViewModel, while an intermediate non-generic base would make the
        // ParameterizedType cast fail.
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ViewModelFactory factory = getViewModelFactory();
        // Scoped to the activity, so the activity and all its dialogs asking for the same class
        // share one instance; without a factory the model needs a constructor the default factory
        // can call, as NoViewModel has.
        mViewModel = factory == null
                ? new ViewModelProvider(requireActivity()).get(type)
                : new ViewModelProvider(requireActivity(), factory).get(type);
        bindViews(view);
        firebaseStatisticImpression();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is configured here because by onStart the dialog has been created; a null
        // dialog or window is skipped.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Values go straight to Window.setLayout, so subclasses may return pixel sizes or
            // LayoutParams constants such as MATCH_PARENT.
            window.setLayout(getWidth(), getHeight());
        }
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, disposes the current subscriptions but leaves the container
        // usable if the view is created again.
        unbindViews();
        mDisposables.clear();
        super.onDestroyView();
    }

    protected abstract int getLayoutRes();

    protected abstract int getWidth();

    protected abstract int getHeight();

    protected abstract void bindViews(View view);

    protected abstract void unbindViews();

    protected abstract void firebaseStatisticImpression();

    protected boolean isCanceledOnBackPressed() {
        return true;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Only dialogs with @Inject fields are injected, so the others need no injector binding.
     */
    protected boolean needToInject() {
        return false;
    }

    @Nullable
    protected ViewModelFactory getViewModelFactory() {
        return null;
    }

    protected void listenOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * Dismisses without throwing when the state is already saved or the dialog is gone.
     */
    protected void safeDismiss() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
