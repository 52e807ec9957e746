/*
 * Click dispatch is built from two listeners that share one click handler. An attach-state
 * listener puts the handler on each row as the RecyclerView attaches it. The handler reads the
 * row's adapter position at tap time and forwards it to the registered OnItemClickListener.
 * Because the position is read on every tap rather than stored at bind time, recycled and moved
 * rows report where they are now.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports taps on a RecyclerView's rows: every attached row gets a click listener that passes its
 * adapter position on.
 */
public class ItemClickSupport {

    public static final String TAG = ItemClickSupport.class.getName();

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    /**
     * A single instance serves all rows; rows are told apart only by the view passed to onClick.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps before a listener is set, or after it is set to null, are ignored.
            if (onItemClickListener != null) {
                int position = recyclerView.getChildAdapterPosition(v);
                // A row that is being removed has no position any more.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(recyclerView, position, v);
                }
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // This replaces any click listener the adapter put on the row's root view.
                    view.setOnClickListener(onClickListener);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
        // Rows that are already shown get the listener too.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(onClickListener);
        }
    }

    /**
     * Each call registers a new attach listener on the RecyclerView, and nothing here removes one.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    /**
     * Returns this so that addTo(...).setOnItemClickListener(...) can be chained.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
