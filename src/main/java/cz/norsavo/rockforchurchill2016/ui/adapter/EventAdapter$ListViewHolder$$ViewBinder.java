/*
 * Connects the name, description, colour indicator and favourite icon of an
 * EventAdapter.ListViewHolder to their layout ids: bind looks up each required view in source,
 * casts it where the field needs a subtype, and returns an unbinder that resets all four fields to
 * null.
 */
package cz.norsavo.rockforchurchill2016.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class EventAdapter$ListViewHolder$$ViewBinder<T extends cz.norsavo.rockforchurchill2016.ui.adapter.EventAdapter.ListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_description, "field 'txtDescription'");
    target.txtDescription = finder.castView(view, R.id.txt_description, "field 'txtDescription'");
    // indicatorColor is declared as a plain View, so the found view is assigned without a cast.
    target.indicatorColor = finder.findRequiredView(source, R.id.indicator_color, "field 'indicatorColor'");
    view = finder.findRequiredView(source, R.id.check_favorite, "field 'checkFavorite'");
    // The cast yields the ImageView type of the checkFavorite field.
    target.checkFavorite = finder.castView(view, R.id.check_favorite, "field 'checkFavorite'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends cz.norsavo.rockforchurchill2016.ui.adapter.EventAdapter.ListViewHolder> implements Unbinder {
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
      target.indicatorColor = null;
      target.checkFavorite = null;
    }
  }
}
