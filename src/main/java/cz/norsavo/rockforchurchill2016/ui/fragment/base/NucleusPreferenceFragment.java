/*
 * The presenter's lifecycle is delegated to a PresenterLifecycleDelegate. Saved presenter state is
 * restored in onCreate and written in onSaveInstanceState under one bundle key. The fragment is
 * handed to the presenter as its view in onResume. In onPause, the delegate is told whether the
 * activity is finishing.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment.base;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;
import nucleus.view.PresenterLifecycleDelegate;
import nucleus.view.ViewWithPresenter;

/**
 * A PreferenceFragmentCompat that creates its presenter from @RequiresPresenter and drives it
 * through the fragment's lifecycle, as NucleusSupportFragment does for plain fragments.
 */
public abstract class NucleusPreferenceFragment<P extends Presenter> extends PreferenceFragmentCompat
        implements ViewWithPresenter<P> {

    private static final String PRESENTER_STATE_KEY = "presenter_state";

    /**
     * getClass() here is the concrete subclass, so the annotation on that subclass, not on this
     * abstract base, selects the presenter.
     */
    private PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }

    @Override
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    @Override
    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Skipped on a first creation, when there is no saved state to hand back.
            presenterDelegate.onRestoreInstanceState(bundle.getBundle(PRESENTER_STATE_KEY));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the same key that onCreate reads, so a recreated fragment gets this
        // presenter state back.
        bundle.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterDelegate.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isFinishing lets the delegate tell a pause that ends the screen for good from one before
        // a recreation such as a rotation.
        presenterDelegate.onPause(getActivity().isFinishing());
    }
}
