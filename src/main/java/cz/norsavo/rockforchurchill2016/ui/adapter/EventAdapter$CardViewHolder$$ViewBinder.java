/*
 * Connects the three text views of an EventAdapter.CardViewHolder to their layout ids: bind looks
 * up each required view in source, casts it into the matching holder field and returns an unbinder
 * that later sets those same fields back to null.
 */
package cz.norsavo.rockforchurchill2016.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class EventAdapter$CardViewHolder$$ViewBinder<T extends cz.norsavo.rockforchurchill2016.ui.adapter.EventAdapter.CardViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is what findRequiredView reports when the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_description, "field 'txtDescription'");
    target.txtDescription = finder.castView(view, R.id.txt_description, "field 'txtDescription'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends cz.norsavo.rockforchurchill2016.ui.adapter.EventAdapter.CardViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is cleared after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtName = null;
      target.txtDescription = null;
      target.txtDate = null;
    }
  }
}
