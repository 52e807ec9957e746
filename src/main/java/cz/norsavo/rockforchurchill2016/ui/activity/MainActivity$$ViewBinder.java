/*
 * Finds MainActivity's drawer, toolbar, navigation view and bottom sheet in the source and stores
 * them in the target's fields. Each lookup is required and cast to the field's type. No listeners
 * are attached, so the unbinder only nulls the four fields. It holds the target until its first
 * unbind and throws on a second.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class MainActivity$$ViewBinder<T extends cz.norsavo.rockforchurchill2016.ui.activity.MainActivity> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of the wrong type fails here, with the field name in the message.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheetLayout'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends cz.norsavo.rockforchurchill2016.ui.activity.MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a repeat call ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the four bound fields are cleared; the header views that MainActivity finds itself are
     * left untouched.
     */
    protected void unbind(T target) {
      target.drawer = null;
      target.toolbar = null;
      target.navigationView = null;
      target.bottomSheetLayout = null;
    }
  }
}
