/*
 * Looks up the fragment's expandable list view in the given source and copies thirteen string
 * resources into the fragment's fields. It returns an unbinder that later clears only the view
 * reference. bind must run before the fragment reads any of these fields, and the unbinder can be
 * used once.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument names the target field and is used in the lookup's messages.
    view = finder.findRequiredView(source, R.id.exp_list_info, "field 'infoExpListView'");
    target.infoExpListView = finder.castView(view, R.id.exp_list_info, "field 'infoExpListView'");
    // Strings are resolved from the source's context resources, so they follow that context's
    // locale and configuration at bind time.
    Resources res = finder.getContext(source).getResources();
    target.info_header_map = res.getString(R.string.info_header_map);
    target.info_header_tent_park = res.getString(R.string.info_header_tent_park);
    target.info_header_showers_header = res.getString(R.string.info_header_showers_header);
    target.info_header_opening_header = res.getString(R.string.info_header_opening_header);
    target.info_header_info_for_visitors = res.getString(R.string.info_header_info_for_visitors);
    target.info_header_drinks_food = res.getString(R.string.info_header_drinks_food);
    target.info_header_children_handicapped_dogs = res.getString(R.string.info_header_children_handicapped_dogs);
    target.info_content_tent_park = res.getString(R.string.info_content_tent_park);
    target.info_content_showers_header = res.getString(R.string.info_content_showers_header);
    target.info_content_opening_header = res.getString(R.string.info_content_opening_header);
    target.info_content_info_for_visitors = res.getString(R.string.info_content_info_for_visitors);
    target.info_content_drinks_food = res.getString(R.string.info_content_drinks_food);
    target.info_content_children_handicapped_dogs = res.getString(R.string.info_content_children_handicapped_dogs);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind; subclasses can override unbind(T) to clear further
   * fields.
   */
  protected static class InnerUnbinder<T extends InfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the view is cleared; the string fields stay on the fragment because they reference no
      // view.
      target.infoExpListView = null;
    }
  }
}
