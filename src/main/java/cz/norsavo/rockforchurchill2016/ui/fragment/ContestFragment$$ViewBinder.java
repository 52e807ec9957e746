/*
 * Binds the contest form's fields and send button to a ContestFragment and returns an unbinder
 * that undoes the binding. Five required views are cast and stored on the target. The send button
 * is bound only for its click method, so it is kept in the unbinder with a debouncing listener
 * that calls clickOnSendAnswer. Unbinding nulls the fields and removes that listener, and it may
 * run only once.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class ContestFragment$$ViewBinder<T extends ContestFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the view is missing from the source, so the layout must contain all
    // five ids.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.edittext_contest_question, "field 'questionEditText'");
    target.questionEditText = finder.castView(view, R.id.edittext_contest_question, "field 'questionEditText'");
    view = finder.findRequiredView(source, R.id.edittext_contest_name, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.edittext_contest_name, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.edittext_contest_surname, "field 'surnameEditText'");
    target.surnameEditText = finder.castView(view, R.id.edittext_contest_surname, "field 'surnameEditText'");
    view = finder.findRequiredView(source, R.id.edittext_contest_email, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.edittext_contest_email, "field 'emailEditText'");
    // The button is not stored on the target; only the unbinder holds it, so its listener can be
    // removed.
    view = finder.findRequiredView(source, R.id.btn_send_contest_answer, "method 'clickOnSendAnswer'");
    unbinder.sendAnswerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSendAnswer();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ContestFragment> implements Unbinder {
    private T target;

    View sendAnswerButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means bindings were already cleared, so repeated unbinding fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are nulled and the click listener is detached, which releases the fragment's
     * references to the old views.
     */
    protected void unbind(T target) {
      target.mainContent = null;
      target.questionEditText = null;
      target.nameEditText = null;
      target.surnameEditText = null;
      target.emailEditText = null;
      sendAnswerButtonView.setOnClickListener(null);
    }
  }
}
