/*
 * Shows the event list with favourite toggles, a tap-to-detail action, a search menu entry and a
 * filter spinner placed in the shared toolbar. SchedulePresenter drives it: onCreate passes the
 * fragment order and onCreateView the LIST item type; afterwards the presenter calls handlePlaces,
 * showData, showProgress and showEmpty. The adapter and recyclerViewHelper are built in
 * onViewCreated. showEmpty, showData and handlePlaces use them without null checks, so they rely
 * on the view already existing. Spinner selections go back to the presenter as filter ids, and the
 * presenter then sends a new list through showData.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SchedulePresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IScheduleView;
import cz.norsavo.rockforchurchill2016.ui.activity.DetailActivity;
import cz.norsavo.rockforchurchill2016.ui.activity.SearchActivity;
import cz.norsavo.rockforchurchill2016.ui.adapter.CustomSpinnerAdapter;
import cz.norsavo.rockforchurchill2016.ui.adapter.EventAdapter;
import cz.norsavo.rockforchurchill2016.ui.fragment.helper.RecyclerViewHelper;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SchedulePresenter.class)
public class BandsFragment extends BaseMenuFragment<SchedulePresenter>
        implements RecyclerViewHelper.RecyclerViewHelperInterface, IScheduleView {

    public static final String TAG = BandsFragment.class.getName();

    protected EventAdapter adapter;
    protected RecyclerViewHelper recyclerViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives the fixed value 2 as this fragment's order.
        getPresenter().setFragmentOrder(2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Tells the presenter that this view lists its items as LIST before the layout is
        // inflated.
        getPresenter().onFragmentCreated(SchedulePresenter.ItemType.LIST);
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Without this, onCreateOptionsMenu is never called and the search action does not appear.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass takes over and clears the activity toolbar here, so the title and spinner
        // set later go into a fresh toolbar.
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitle(R.string.nav_bands);
        initRecyclerView(view);

        // The flag is stored only from the positive button. Dismissing the dialog any other way
        // leaves it false, so the tutorial appears again next time.
        if (!getPresenter().getPreferenceBoolean(Constants.PREFERENCES_SHOWN_BAND_TUTORIAL)) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.manual_dialog_title)
                    .content(R.string.manual_dialog_interprets_content)
                    .positiveText(R.string.OK)
                    .onPositive((dialog, which) ->
                            getPresenter().savePreferenceBoolean(Constants.PREFERENCES_SHOWN_BAND_TUTORIAL, true))
                    .show();
        }
    }

    private void initRecyclerView(View view) {
        adapter = new EventAdapter(getActivity());
        // Checkbox changes go straight to the presenter; the adapter itself does not store
        // favourites.
        adapter.setCheckListener((event, isChecked) -> getPresenter().setFavorite(event, isChecked));

        // The adapter is created first, so getAdapter already returns it when the helper is
        // attached to this fragment.
        recyclerViewHelper = RecyclerViewHelper.attach(this);
        recyclerViewHelper.onViewCreated(view);
        recyclerViewHelper.setEmptyResId(R.layout.view_empty_list);

        recyclerViewHelper.setOnItemClickListener((recyclerView, position, v) -> {
            List<EventDto> eventList = adapter.getEventList();
            // Taps on an empty or null list are ignored. A position past the end falls back to the
            // first event: with 3 events, position 5 opens event 0.
            if(eventList != null && eventList.size() > 0) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtras(
                        DetailPresenter.getArguments(
                                (eventList.size() > position)
                                        ? eventList.get(position).getId()
                                        : eventList.get(0).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Only search is handled here; any other item falls through to the superclass and
            // returns its result.
            case R.id.action_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress(boolean show) {
        // Unlike showEmpty, this checks for null, so a progress call can arrive before
        // initRecyclerView has run.
        if (recyclerViewHelper != null) {
            recyclerViewHelper.showProgress(show);
        }
    }

    @Override
    public void showEmpty(boolean show) {
        recyclerViewHelper.showEmpty(show);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new vertical, non-reversed manager is created on each call.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void handlePlaces(List<PlaceDto> placeList, int filterId) {
        // Colours are updated on every call, but the spinner is built only once per toolbar.
        adapter.setTypeColors(placeList);

        Toolbar toolbar = getToolbar();
        // Checking for an existing spinner keeps repeated calls from adding a second one. Because
        // BaseMenuFragment clears the toolbar on each view creation, a recreated view gets a new
        // spinner.
        if (toolbar != null && toolbar.findViewById(R.id.toolbar_spinner) == null) {
            // The title is cleared so the spinner takes its place and the title does not show
            // beside it.
            toolbar.setTitle(null);
            toolbar.setTitleTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            View spinnerContainer = LayoutInflater.from(getActivity()).inflate(R.layout.toolbar_spinner, toolbar, false);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

            toolbar.addView(spinnerContainer, lp);
            CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(getActivity());
            spinnerAdapter.addItem(getResources().getString(R.string.filter_all));
            spinnerAdapter.addItem("HLAVNÍ STAGE");
            spinnerAdapter.addItem("DJ STAGE");
            spinnerAdapter.addItem("RED BULL MUSIC STAGE");
            spinnerAdapter.addItem(getResources().getString(R.string.action_favorite));

            // The item order here must match the position-to-filter mapping in the listener below.
            Spinner spinner = (Spinner) spinnerContainer.findViewById(R.id.toolbar_spinner);
            spinner.setAdapter(spinnerAdapter);

            AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps spinner positions to the presenter's filter ids
                    int filterId;
                    // Positions map to filter ids as 0→0, 1→3, 2→4, 3→2, and the favourites item
                    // at 4 (or any later position) →1. For example, choosing the third entry sends
                    // 4.
                    if (position == 0) {
                        filterId = 0;
                    } else if(position == 1) {
                        filterId = 3;
                    } else if(position == 2) {
                        filterId = 4;
                    } else if (position == 3) {
                        filterId = 2;
                    } else {
                        filterId = 1;
                    }
                    getPresenter().setFilterId(filterId);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            };

            // The listener is registered in a posted runnable, after the adapter is set, instead
            // of straight away. The spinner still starts at position 0 whatever filterId was
            // passed in.
            spinner.post(() -> spinner.setOnItemSelectedListener(listener));

        }
    }

    @Override
    public void showData(List<EventDto> eventList, List<PlaceDto> placeList) {
        adapter.setData(eventList);
        // The empty view appears only for a non-null empty list. A null list shows no empty view.
        showEmpty(eventList != null && eventList.isEmpty());
        showProgress(false);
    }
}
