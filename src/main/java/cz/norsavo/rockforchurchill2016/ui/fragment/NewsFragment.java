/*
 * Displays news items in a vertical RecyclerView run by a shared helper that also shows progress
 * and empty-state views. The fragment hands itself to the helper and supplies the adapter and
 * layout manager through the helper interface. The presenter delivers items through showData,
 * which fills the adapter, toggles the empty view by list size and hides the progress indicator.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.NewsDto;
import cz.norsavo.rockforchurchill2016.mvp.presenter.NewsPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.INewsView;
import cz.norsavo.rockforchurchill2016.ui.adapter.NewsAdapter;
import cz.norsavo.rockforchurchill2016.ui.fragment.helper.RecyclerViewHelper;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(NewsPresenter.class)
public class NewsFragment extends BaseMenuFragment<NewsPresenter> implements INewsView, RecyclerViewHelper.RecyclerViewHelperInterface {

    public static final String TAG = NewsFragment.class.getName();

    protected RecyclerViewHelper recyclerViewHelper;
    private NewsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.nav_news);

        initRecyclerView(view);
    }

    private void initRecyclerView(View view) {
        // The adapter is created before the helper is attached, so getAdapter never returns null
        // once the helper exists.
        adapter = new NewsAdapter(getActivity());
        recyclerViewHelper = RecyclerViewHelper.attach(this);
        recyclerViewHelper.onViewCreated(view);
        // This layout is shown in place of the list when there are no items.
        recyclerViewHelper.setEmptyResId(R.layout.view_empty_list);
    }

    public void showProgress(boolean isLoad) {
        // The null check lets this be called before onViewCreated has created the helper; such
        // calls do nothing.
        if (recyclerViewHelper != null) {
            recyclerViewHelper.showProgress(isLoad);
        }
    }

    public void showEmpty(boolean show) {
        // There is no guard here, unlike showProgress, so this must only be called after
        // onViewCreated.
        recyclerViewHelper.showEmpty(show);
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Returns a new vertical, non-reversed manager on each call.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }


    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void showData(List<NewsDto> newsList) {
        adapter.setData(newsList);
        // An empty list shows the empty view and any items hide it; the progress indicator is
        // hidden last in both cases.
        showEmpty(newsList.isEmpty());
        showProgress(false);
    }
}
