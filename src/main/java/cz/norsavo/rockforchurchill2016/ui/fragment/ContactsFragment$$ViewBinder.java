/*
 * Binds the contacts screen's views and click handlers to a ContactsFragment and returns an
 * unbinder that undoes the binding. bind looks up each required view in the source and casts and
 * stores the ones that back fields. It attaches a debouncing click listener to each handled button
 * and records those button views in the unbinder so the listeners can be detached later. Five
 * social buttons share clickOnSocialButton, which receives the clicked view as an ImageView. The
 * unbinder clears the listeners and the three view fields once, and a second unbind throws.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cz.norsavo.rockforchurchill2016.R;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The navigation view backs both a field and a click method, so it is stored on the target and
    // also kept in the unbinder, which removes its listener later.
    view = finder.findRequiredView(source, R.id.fab_navigation, "field 'navigationButton' and method 'clickOnNavigationButton'");
    target.navigationButton = finder.castView(view, R.id.fab_navigation, "field 'navigationButton'");
    unbinder.navigationButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not start
    // the sheet expansion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnNavigationButton();
      }
    });
    // The address and email views back only fields, so they get no listener and the unbinder keeps
    // no reference to them.
    view = finder.findRequiredView(source, R.id.txt_address, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.txt_address, "field 'addressTextView'");
    view = finder.findRequiredView(source, R.id.txt_email_address, "field 'emailAddressTextView'");
    target.emailAddressTextView = finder.castView(view, R.id.txt_email_address, "field 'emailAddressTextView'");
    // Views bound only for a method are not stored on the target; the unbinder holds them solely
    // so unbind can clear their listeners.
    view = finder.findRequiredView(source, R.id.btn_fb, "method 'clickOnSocialButton'");
    unbinder.facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view for parameter 0 of clickOnSocialButton; the strings
        // only describe the call if the cast fails.
        target.clickOnSocialButton(finder.<ImageView>castParam(p0, "doClick", 0, "clickOnSocialButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_instagram, "method 'clickOnSocialButton'");
    unbinder.instagramButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSocialButton(finder.<ImageView>castParam(p0, "doClick", 0, "clickOnSocialButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_twitter, "method 'clickOnSocialButton'");
    unbinder.twitterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSocialButton(finder.<ImageView>castParam(p0, "doClick", 0, "clickOnSocialButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_youtube, "method 'clickOnSocialButton'");
    unbinder.youtubeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSocialButton(finder.<ImageView>castParam(p0, "doClick", 0, "clickOnSocialButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_norsavo, "method 'clickOnSocialButton'");
    unbinder.norsavoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSocialButton(finder.<ImageView>castParam(p0, "doClick", 0, "clickOnSocialButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_email, "method 'clickOnSendMail'");
    unbinder.sendEmailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSendMail();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener; these fields are set only inside
   * bind.
   */
  protected static class InnerUnbinder<T extends ContactsFragment> implements Unbinder {
    private T target;

    View navigationButtonView;

    View facebookButtonView;

    View instagramButtonView;

    View twitterButtonView;

    View youtubeButtonView;

    View norsavoButtonView;

    View sendEmailButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second call fails instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every listener is removed and every bound field is nulled, so nothing keeps the fragment
     * reachable through its old views.
     */
    protected void unbind(T target) {
      navigationButtonView.setOnClickListener(null);
      target.navigationButton = null;
      target.addressTextView = null;
      target.emailAddressTextView = null;
      facebookButtonView.setOnClickListener(null);
      instagramButtonView.setOnClickListener(null);
      twitterButtonView.setOnClickListener(null);
      youtubeButtonView.setOnClickListener(null);
      norsavoButtonView.setOnClickListener(null);
      sendEmailButtonView.setOnClickListener(null);
    }
  }
}
