/*
 * Hosts two ScheduleFragment pages in a ViewPager and owns the toolbar spinner that switches the
 * day on both pages. The pages are child fragments created through SchedulePagerAdapter once the
 * view is bound. A page calls initToolbarSpinner here when it is nested in this fragment, so a
 * single spinner serves both pages.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ScheduleViewPagerPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IScheduleViewPagerView;
import cz.norsavo.rockforchurchill2016.ui.adapter.CustomSpinnerAdapter;
import cz.norsavo.rockforchurchill2016.ui.adapter.SchedulePagerAdapter;

import nucleus.factory.RequiresPresenter;

import org.joda.time.DateTime;

@RequiresPresenter(ScheduleViewPagerPresenter.class)
public class SchedulePagerFragment extends BaseMenuFragment<ScheduleViewPagerPresenter> implements IScheduleViewPagerView {

    public static final String TAG = SchedulePagerFragment.class.getName();

    @BindView(R.id.view_pager) ViewPager viewPager;

    SchedulePagerAdapter adapterViewPager;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_pager, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The pages are this fragment's children, so they come and go with its view.
        adapterViewPager = new SchedulePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapterViewPager);
    }


    /**
     * The spinner is added only when the toolbar has none yet. Both pages call this method, and
     * only the first call adds the spinner.
     */
    public void initToolbarSpinner() {
        Toolbar toolbar = getToolbar();
        if(toolbar != null && toolbar.findViewById(R.id.toolbar_spinner) == null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            View spinnerContainer = LayoutInflater.from(getActivity()).inflate(R.layout.toolbar_spinner, toolbar, false);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            toolbar.addView(spinnerContainer, lp);

            CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(getActivity());
            spinnerAdapter.addItem("Pátek 24.8.");
            spinnerAdapter.addItem("Sobota 25.8.");

            Spinner spinner = (Spinner) spinnerContainer.findViewById(R.id.toolbar_spinner);
            spinner.setAdapter(spinnerAdapter);
            DateTime now = new DateTime();
            // Preselects Saturday only on 25 Aug 2018, and Friday on every other date.
            spinner.setSelection(now.getYear() == 2018 && now.getMonthOfYear() == 8 && now.getDayOfMonth() == 25 ? 1 : 0);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Sends the selected id to the fragments the adapter returns for positions 0 and
                // 1, each cast to ScheduleFragment. Each of them ignores the call until its week
                // view is bound.
                @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ((ScheduleFragment) adapterViewPager.getItem(0)).swipeToDateAndHour(id);
                    ((ScheduleFragment) adapterViewPager.getItem(1)).swipeToDateAndHour(id);
                }

                @Override public void onNothingSelected(AdapterView<?> parent) {    }
            });
        }

    }
}
