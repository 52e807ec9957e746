/*
 * Shows the preference screen from R.xml.preferences and resets the shared toolbar of MainActivity
 * for it. The toolbar is reset only on a fresh creation, not on a restore from saved state.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SettingsPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.ISettingsView;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;
import cz.norsavo.rockforchurchill2016.ui.fragment.base.NucleusPreferenceFragment;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SettingsPresenter.class)
public class SettingsFragment extends NucleusPreferenceFragment<SettingsPresenter> implements ISettingsView {

    public static final String TAG = SettingsFragment.class.getName();

    @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        if(savedInstanceState == null) {
            initToolbar();
        }
        addPreferencesFromResource(R.xml.preferences);
    }

    private void initToolbar() {
        Toolbar toolbar = ((MainActivity) getActivity()).getToolbar();
        // Clearing every toolbar child also removes any schedule day spinner. The schedule screens
        // then find no spinner and add a new one.
        toolbar.removeAllViews();
        toolbar.setNavigationIcon(R.drawable.ic_drawer);
        toolbar.setTitle(getResources().getString(R.string.nav_settings));

        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
    }
}
