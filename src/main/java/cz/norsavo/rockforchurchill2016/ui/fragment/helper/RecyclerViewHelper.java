/*
 * Keeps a host that supplies the layout manager and adapter, and finds the list, progress bar and
 * empty container in a view passed in later. onViewCreated must run before any other instance
 * method, because each of them uses the views it looks up. The host's getLayoutManager and
 * getAdapter are called only there, so the host's adapter must already exist by then.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment.helper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cz.norsavo.rockforchurchill2016.R;

/**
 * Sets up a screen's list (R.id.recycler_view) with the host's layout manager and adapter, and
 * toggles its progress bar (R.id.progress) and empty container (R.id.empty).
 */
public class RecyclerViewHelper {

    public static final String TAG = RecyclerViewHelper.class.getName();

    private final RecyclerViewHelperInterface host;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ViewGroup emptyView;

    public interface RecyclerViewHelperInterface {
        RecyclerView.LayoutManager getLayoutManager();

        RecyclerView.Adapter getAdapter();
    }

    private RecyclerViewHelper(RecyclerViewHelperInterface host) {
        this.host = host;
    }

    public static RecyclerViewHelper attach(RecyclerViewHelperInterface host) {
        return new RecyclerViewHelper(host);
    }

    public void onViewCreated(View view) {
        // The view must contain all three ids, and the recycler view is used right below.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        emptyView = (ViewGroup) view.findViewById(R.id.empty);

        // A layout manager already attached to another RecyclerView is refused, so the host has to
        // hand out a fresh one.
        recyclerView.setLayoutManager(host.getLayoutManager());
        recyclerView.setAdapter(host.getAdapter());
    }

    /**
     * Inflates the given layout into the empty container.
     */
    public void setEmptyResId(int layoutResId) {
        // Clearing first means a second call replaces the empty layout instead of stacking another
        // one under it.
        emptyView.removeAllViews();
        // attachToRoot is true, so the inflated views go straight into the container.
        LayoutInflater.from(emptyView.getContext()).inflate(layoutResId, emptyView, true);
    }

    public void setOnItemClickListener(ItemClickSupport.OnItemClickListener listener) {
        // Calling this again adds a second ItemClickSupport to the same list rather than replacing
        // the first.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(listener);
    }

    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showEmpty(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
