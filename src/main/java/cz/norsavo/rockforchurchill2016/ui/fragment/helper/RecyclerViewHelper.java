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

    /**
     * views found in onViewCreated
     */
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ViewGroup emptyView;

    /**
     * Kept so that calls made before onViewCreated are applied once the views are found.
     */
    private int emptyResId;
    private ItemClickSupport.OnItemClickListener onItemClickListener;
    private ItemClickSupport itemClickSupport;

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
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        emptyView = (ViewGroup) view.findViewById(R.id.empty);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(host.getLayoutManager());
            recyclerView.setAdapter(host.getAdapter());
        }
        if (emptyResId != 0) {
            setEmptyResId(emptyResId);
        }
        if (onItemClickListener != null) {
            setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * Inflates the given layout into the empty container, replacing what it held.
     */
    public void setEmptyResId(int layoutResId) {
        emptyResId = layoutResId;
        if (emptyView != null) {
            emptyView.removeAllViews();
            LayoutInflater.from(emptyView.getContext()).inflate(layoutResId, emptyView, true);
        }
    }

    public void setOnItemClickListener(ItemClickSupport.OnItemClickListener listener) {
        onItemClickListener = listener;
        if (recyclerView != null) {
            if (itemClickSupport == null) {
                itemClickSupport = ItemClickSupport.addTo(recyclerView);
            }
            itemClickSupport.setOnItemClickListener(listener);
        }
    }

    public void showProgress(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showEmpty(boolean show) {
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
