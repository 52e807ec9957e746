// Stand-in for FabTransitionActivity's SheetLayout: a sheet that covers a floating action button, without animation; not the real library.
package com.github.fabtransitionactivity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * expandFab hides the button and shows this layout in its place, in the button's colour, then
 * tells the listener (posted, so after expandFab returns); contractFab shows the button again.
 */
public class SheetLayout extends FrameLayout {

    private FloatingActionButton fab;
    private OnFabAnimationEndListener listener;
    private boolean expanded;

    public SheetLayout(Context context) {
        super(context);
    }

    public SheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    public void setFabAnimationEndListener(OnFabAnimationEndListener listener) {
        this.listener = listener;
    }

    public boolean isFabExpanded() {
        return expanded;
    }

    public void expandFab() {
        ColorStateList fabColor = fab == null ? null : fab.getBackgroundTintList();
        setBackgroundColor(fabColor == null ? Color.DKGRAY : fabColor.getDefaultColor());
        setVisibility(View.VISIBLE);
        if (fab != null) {
            fab.setVisibility(View.INVISIBLE);
        }
        expanded = true;
        post(() -> {
            if (expanded && listener != null) {
                listener.onFabAnimationEnd();
            }
        });
    }

    public void contractFab() {
        expanded = false;
        setVisibility(View.INVISIBLE);
        if (fab != null) {
            fab.setVisibility(View.VISIBLE);
        }
    }

    public interface OnFabAnimationEndListener {
        void onFabAnimationEnd();
    }
}
