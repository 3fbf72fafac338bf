/*
 * Binds the layout, gets the view model and optionally joins an event bus, in a fixed order inside
 * onCreate. Dagger injection comes first, then route arguments, the layout binding, the view model
 * and the subclass's bindView, with bus registration last. Each step can therefore rely on the
 * ones before it. onDestroy reverses this by leaving the bus, disposing the Rx subscriptions and
 * closing the progress dialog.
 */
package com.evlaza.games.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.core.function.Callback;
import com.evlaza.common.di.provider.ViewModelFactory;
import com.evlaza.games.BR;

import java.lang.reflect.ParameterizedType;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * Screen with a data binding layout, a view model from the app's factory, route arguments injected
 * into its @Autowired fields, and the event bus registered while it lives. Subclasses log in.
 */
public abstract class BaseLoginActivity<VM extends ViewModel, B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Package-private rather than private so Dagger field injection can set it, and it must be set
     * before bindViewModel runs.
     */
    @Inject
    ViewModelFactory mViewModelFactory;

    protected B mDataBinding;
    protected VM mViewModel;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Dialog mProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injecting before super.onCreate means the factory is ready even for fragments the
        // framework restores during super.onCreate.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Fills this activity's @Autowired fields from the extras of the route that opened it.
        ARouter.getInstance().inject(this);
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets observable values in the layout update in step with this screen's lifecycle.
        mDataBinding.setLifecycleOwner(this);
        // The view model comes first so that a subclass's bindView can already read mViewModel.
        bindViewModel();
        bindView();
        // The bus joins last, once views and view model exist, so an incoming event finds them
        // ready. The default getBus returns null and skips this.
        if (getBus() != null) {
            getBus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (getBus() != null) {
            getBus().unregister(this);
        }
        // After dispose, anything later passed to addDisposable is disposed at once instead of
        // being kept.
        mDisposables.dispose();
        // Dismisses a still-showing progress dialog so it does not outlive the window it belongs
        // to.
        hideProgress();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void bindView();

    public abstract void loginWithGuest(Callback callback);

    @SuppressWarnings("unchecked")
    protected void bindViewModel() {
        // Reads the first type argument of the direct superclass. For X extends
        // BaseLoginActivity<UnityMatchGameViewModel, ActivityUnityMatchGameBinding> it gives
        // UnityMatchGameViewModel.class. A subclass of X has a plain Class as its superclass, so
        // this cast throws for it.
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The provider scopes the instance to this activity, so a recreated activity gets the same
        // view model back.
        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(type);
        // A binding with no viewmodel variable answers false here and the value is dropped.
        mDataBinding.setVariable(BR.viewmodel, mViewModel);
    }

    @Nullable
    protected EventBus getBus() {
        return null;
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    protected void addLifecycleObserver(LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    /**
     * Dialogs are only shown while the state can still change; a missing dialog is skipped.
     */
    protected void showDialog(@Nullable DialogFragment dialog) {
        if (dialog != null && !isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            // The tag is the dialog's simple class name, so two dialogs of one class share a tag.
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    public void showProgress() {
        // Built once and reused. It cannot be cancelled by the user, so only hideProgress or
        // onDestroy closes it.
        if (mProgress == null) {
            mProgress = new Dialog(this);
            mProgress.setCancelable(false);
            mProgress.setContentView(new ProgressBar(this));
        }
        mProgress.show();
    }

    public void hideProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
