/*
 * Finds DetailActivity's pager, toolbar, favorite button and header image in the source and stores
 * them in the target's fields, each lookup being required and cast to the field's type. It also
 * sends taps on the favorite button to onFabClicked. It returns an unbinder that clears those
 * fields and detaches the listener, and that unbinder can be used only once.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class DetailActivity$$ViewBinder<T extends cz.norsavo.rockforchurchill2016.ui.activity.DetailActivity> implements ViewBinder<T> {
  /**
   * Overridable factory, so a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // One lookup serves both the field and the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.fab_favorite, "field 'fabFavorite' and method 'onFabClicked'");
    target.fabFavorite = finder.castView(view, R.id.fab_favorite, "field 'fabFavorite'");
    // Kept apart from target.fabFavorite so the listener can still be removed after that field is
    // nulled.
    unbinder.fabFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_toolbar_background, "field 'toolbarImageBackground'");
    target.toolbarImageBackground = finder.castView(view, R.id.img_toolbar_background, "field 'toolbarImageBackground'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends cz.norsavo.rockforchurchill2016.ui.activity.DetailActivity> implements Unbinder {
    View fabFavoriteView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so any later call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewPager = null;
      target.toolbar = null;
      // The listener is removed through the saved view, not through the field nulled on the next
      // line.
      fabFavoriteView.setOnClickListener(null);
      target.fabFavorite = null;
      target.toolbarImageBackground = null;
    }
  }
}
