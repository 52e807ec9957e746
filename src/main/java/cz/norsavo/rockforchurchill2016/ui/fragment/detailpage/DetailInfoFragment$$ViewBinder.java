/*
 * Connects a DetailInfoFragment to its inflated layout. bind finds six views in source and stores
 * each one in the target's matching field: the scroll container, the YouTube button, the
 * description and time texts, the users list and the places grid. The YouTube button is the only
 * view that gets a click listener, which calls clickOnYoutubeButton with the clicked view. The
 * returned InnerUnbinder keeps that button so that unbind() can null all six fields and drop the
 * listener. A second unbind throws IllegalStateException.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment.detailpage;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class DetailInfoFragment$$ViewBinder<T extends DetailInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContentLayout'");
    target.mainContentLayout = finder.castView(view, R.id.main_content, "field 'mainContentLayout'");
    // A single lookup serves both the field and the click binding, so the error text names both of
    // them.
    view = finder.findRequiredView(source, R.id.btn_youtube, "field 'youtubeButton' and method 'clickOnYoutubeButton'");
    target.youtubeButton = finder.castView(view, R.id.btn_youtube, "field 'youtubeButton'");
    // The button is kept so that unbind can later remove the listener it gets here.
    unbinder.view2131820757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView, the parameter type of
        // clickOnYoutubeButton.
        target.clickOnYoutubeButton(finder.<ImageView>castParam(p0, "doClick", 0, "clickOnYoutubeButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.txt_description, "field 'descriptionTextView'");
    target.descriptionTextView = finder.castView(view, R.id.txt_description, "field 'descriptionTextView'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.txt_time, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.layout_list_users, "field 'usersListLayout'");
    target.usersListLayout = finder.castView(view, R.id.layout_list_users, "field 'usersListLayout'");
    view = finder.findRequiredView(source, R.id.layout_list_places, "field 'placeListLayout'");
    target.placeListLayout = finder.castView(view, R.id.layout_list_places, "field 'placeListLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DetailInfoFragment> implements Unbinder {
    private T target;

    View view2131820757;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared, so a repeated unbind fails instead
      // of touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mainContentLayout = null;
      target.youtubeButton = null;
      target.descriptionTextView = null;
      target.timeTextView = null;
      target.usersListLayout = null;
      target.placeListLayout = null;

      // Only the YouTube button has a listener, so it is the only view that needs one removed.
      view2131820757.setOnClickListener(null);
    }
  }
}
