/*
 * Serves as the base for fragments shown in MainActivity, which all share that activity's toolbar.
 * Each time a view is created, the toolbar is taken from the activity, cleared of views a previous
 * fragment added, given the drawer icon and set as the support action bar. The host must be
 * MainActivity because of the casts. Subclasses must call super.onViewCreated before
 * setToolbarTitle or getToolbar, or they get null.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusSupportFragment;
import nucleus.view.ViewWithPresenter;

public abstract class BaseMenuFragment<P extends Presenter> extends NucleusSupportFragment<P>
        implements ViewWithPresenter<P> {

    /**
     * Stays null until onViewCreated has run.
     */
    private Toolbar toolbar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        toolbar = ((MainActivity) getActivity()).getToolbar();
        // Removes custom views such as another fragment's spinner, so each fragment starts from an
        // empty toolbar.
        toolbar.removeAllViews();
        toolbar.setNavigationIcon(R.drawable.ic_drawer);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void setToolbarTitle(int titleResId) {
        // Before onViewCreated has run, the title is silently skipped.
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(titleResId));
        }
    }

}
