/*
 * Binds the five views a ScheduleFragment needs and returns an Unbinder that releases them. bind
 * looks up each view in source by resource id, casts it to the field's type and stores it on the
 * target. The field name is passed along so that a missing or mistyped view can be reported by
 * name. The unbinder later nulls those same five fields.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class ScheduleFragment$$ViewBinder<T extends cz.norsavo.rockforchurchill2016.ui.fragment.ScheduleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is protected, so a subclass can
    // supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.time_line_up, "field 'weekView'");
    target.weekView = finder.castView(view, R.id.time_line_up, "field 'weekView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.layout_stage_0_header, "field 'stage0HeaderLayout'");
    target.stage0HeaderLayout = finder.castView(view, R.id.layout_stage_0_header, "field 'stage0HeaderLayout'");
    view = finder.findRequiredView(source, R.id.layout_stage_1_header, "field 'stage1HeaderLayout'");
    target.stage1HeaderLayout = finder.castView(view, R.id.layout_stage_1_header, "field 'stage1HeaderLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends cz.norsavo.rockforchurchill2016.ui.fragment.ScheduleFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: the target reference is cleared right after the fields are nulled,
      // so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set. A field added to bind must also be nulled here, or
     * the fragment keeps holding the view.
     */
    protected void unbind(T target) {
      target.weekView = null;
      target.progressBar = null;
      target.emptyView = null;
      target.stage0HeaderLayout = null;
      target.stage1HeaderLayout = null;
    }
  }
}
