/*
 * Connects a ChatFragment to its inflated layout. bind finds the message input and the send button
 * in source, stores the input in the target's addMessageEditText and makes clicks on the button
 * call onNewMessageClicked. It returns an InnerUnbinder that keeps the target and the button. Its
 * unbind() clears the field and removes the listener, and a second call throws
 * IllegalStateException.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment.detailpage;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks this id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.edit_add_message, "field 'addMessageEditText'");
    target.addMessageEditText = finder.castView(view, R.id.edit_add_message, "field 'addMessageEditText'");
    view = finder.findRequiredView(source, R.id.fab_add_message, "method 'onNewMessageClicked'");
    // The button is kept so that unbind can later remove the click listener it gets here.
    unbinder.view2131820747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewMessageClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChatFragment> implements Unbinder {
    private T target;

    View view2131820747;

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
      target.addMessageEditText = null;

      view2131820747.setOnClickListener(null);
    }
  }
}
