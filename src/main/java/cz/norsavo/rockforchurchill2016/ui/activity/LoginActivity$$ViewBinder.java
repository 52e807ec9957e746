/*
 * Finds LoginActivity's coordinator layout, access-code field and event-name label by id and
 * stores them in the target. It also routes taps on the login button to onLoginClicked through a
 * debouncing listener. The returned unbinder nulls the three fields and detaches that listener,
 * and a second unbind throws.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class LoginActivity$$ViewBinder<T extends cz.norsavo.rockforchurchill2016.ui.activity.LoginActivity> implements ViewBinder<T> {
  /**
   * Overridable factory, so a subclass binder can supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.main_content, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.edit_login, "field 'loginEditText'");
    target.loginEditText = finder.castView(view, R.id.edit_login, "field 'loginEditText'");
    view = finder.findRequiredView(source, R.id.txt_event_name, "field 'eventNameTextView'");
    target.eventNameTextView = finder.castView(view, R.id.txt_event_name, "field 'eventNameTextView'");
    // The button has no field in the activity; its view is kept only in the unbinder so the
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'");
    unbinder.loginButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap triggers one login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    return unbinder;
  }

  protected static class InnerUnbinder<T extends cz.norsavo.rockforchurchill2016.ui.activity.LoginActivity> implements Unbinder {
    View loginButtonView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling it twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.coordinatorLayout = null;
      target.loginEditText = null;
      target.eventNameTextView = null;
      // Only the listener is removed here; the unbinder keeps its reference to the button view.
      loginButtonView.setOnClickListener(null);
    }
  }
}
