/*
 * Binds the single view pager of a SchedulePagerFragment and returns an Unbinder that nulls it
 * again. bind finds the required view by resource id, casts it and stores it in viewPager. The
 * unbinder keeps the target until its one allowed unbind call.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class SchedulePagerFragment$$ViewBinder<T extends cz.norsavo.rockforchurchill2016.ui.fragment.SchedulePagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends cz.norsavo.rockforchurchill2016.ui.fragment.SchedulePagerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewPager = null;
    }
  }
}
