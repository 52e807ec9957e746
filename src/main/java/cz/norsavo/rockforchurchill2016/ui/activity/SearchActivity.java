package cz.norsavo.rockforchurchill2016.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SearchPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.ISearchView;
import cz.norsavo.rockforchurchill2016.ui.adapter.EventAdapter;
import cz.norsavo.rockforchurchill2016.ui.fragment.helper.RecyclerViewHelper;

import java.util.List;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusAppCompatActivity;

/**
 * Searches the bands by name or description. The search field stays disabled until the presenter
 * has loaded the events; then every change of the text is searched, lower-cased.
 */
@RequiresPresenter(SearchPresenter.class)
public class SearchActivity extends NucleusAppCompatActivity<SearchPresenter>
        implements ISearchView, RecyclerViewHelper.RecyclerViewHelperInterface {

    public static final String TAG = SearchActivity.class.getName();

    /**
     * views
     */
    private Toolbar toolbar;
    private EditText searchEditText;

    /**
     * internal helpers
     */
    private EventAdapter adapter;
    private RecyclerViewHelper recyclerViewHelper;

    /**
     * Text set while the search is disabled is not sent, because the presenter has no events yet.
     */
    private boolean searchEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchEditText = (EditText) findViewById(R.id.edit_search);

        initToolbar();
        initSearchField();
        initRecyclerView();
    }

    /**
     * Inits toolbar and sets up title and navigation listener
     */
    private void initToolbar() {
        toolbar.setTitle(R.string.action_search);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow acts like back and returns to the bands.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    private void initSearchField() {
        searchEditText.setEnabled(false);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchEnabled) {
                    // The presenter lower-cases only the events, so the query is lower-cased here.
                    getPresenter().onSearchQuery(s.toString().toLowerCase());
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new EventAdapter(this);
        adapter.setCheckListener((event, isChecked) -> {
            // The presenter saves only the preference, so the row's event keeps the new state
            // here and the next tap on the star toggles it back.
            event.setFavorite(isChecked);
            getPresenter().setFavorite(event, isChecked);
        });

        recyclerViewHelper = RecyclerViewHelper.attach(this);
        recyclerViewHelper.onViewCreated(findViewById(android.R.id.content));
        recyclerViewHelper.setEmptyResId(R.layout.view_empty_list);

        recyclerViewHelper.setOnItemClickListener((recyclerView, position, v) -> {
            List<EventDto> eventList = adapter.getEventList();
            if (eventList != null && position >= 0 && position < eventList.size()) {
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtras(DetailPresenter.getArguments(eventList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void enableSearch(boolean enabled) {
        searchEnabled = enabled;
        searchEditText.setEnabled(enabled);
    }

    /**
     * A null list means that nothing was searched yet.
     */
    @Override
    public void showData(List<EventDto> data, List<PlaceDto> places) {
        adapter.setData(data);
        if (places != null) {
            adapter.setTypeColors(places);
        }
    }

    @Override
    public void showProgress(boolean show) {
        recyclerViewHelper.showProgress(show);
    }

    @Override
    public void showEmpty(boolean show) {
        recyclerViewHelper.showEmpty(show);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
