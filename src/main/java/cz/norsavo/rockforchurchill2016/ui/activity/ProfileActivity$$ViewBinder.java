/*
 * Connects ProfileActivity's view fields and click handlers to the views of a layout. bind looks
 * up each required view by resource id in the source, casts it into the matching activity field,
 * and attaches click listeners that forward to the activity's handler methods. It returns an
 * InnerUnbinder that keeps the three clickable views so that unbind can later remove their
 * listeners and null every field it set. bind must run once the layout exists, and the returned
 * unbinder may be used only once.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.clans.fab.FloatingActionMenu;

import cz.norsavo.rockforchurchill2016.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted description names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.txt_username, "field 'usernameTextView'");
    target.usernameTextView = finder.castView(view, R.id.txt_username, "field 'usernameTextView'");
    view = finder.findRequiredView(source, R.id.txt_email_address, "field 'emailTextView'");
    target.emailTextView = finder.castView(view, R.id.txt_email_address, "field 'emailTextView'");
    view = finder.findRequiredView(source, R.id.txt_job, "field 'jobTextView'");
    target.jobTextView = finder.castView(view, R.id.txt_job, "field 'jobTextView'");
    view = finder.findRequiredView(source, R.id.txt_company, "field 'companyTextView'");
    target.companyTextView = finder.castView(view, R.id.txt_company, "field 'companyTextView'");
    // The avatar view is both a field and a click target, so its description names both, and the
    // raw view is kept in the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.img_profile_avatar, "field 'profileImageView' and method 'clickOnTakePicture'");
    target.profileImageView = finder.castView(view, R.id.img_profile_avatar, "field 'profileImageView'");
    unbinder.avatarView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap triggers a single
    // clickOnTakePicture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOnTakePicture();
      }
    });
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContentLayout'");
    target.mainContentLayout = finder.castView(view, R.id.main_content, "field 'mainContentLayout'");
    view = finder.findRequiredView(source, R.id.menu_floating_action, "field 'floatingActionMenu'");
    target.floatingActionMenu = finder.castView(view, R.id.menu_floating_action, "field 'floatingActionMenu'");
    view = finder.findRequiredView(source, R.id.layout_chat_fragment_container, "field 'chatFragmentLayout'");
    target.chatFragmentLayout = finder.castView(view, R.id.layout_chat_fragment_container, "field 'chatFragmentLayout'");
    // The take-picture button and the avatar both route to clickOnTakePicture; the button is bound
    // only as a method, so no field is assigned.
    view = finder.findRequiredView(source, R.id.btn_take_picture, "method 'clickOnTakePicture'");
    unbinder.takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOnTakePicture();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_choose_picture, "method 'clickOnChooseGalleryPicture'");
    unbinder.choosePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOnChooseGalleryPicture();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the views that received listeners, because the activity has no
   * fields for the two buttons.
   */
  protected static class InnerUnbinder<T extends ProfileActivity> implements Unbinder {
    private T target;

    View avatarView;

    View takePictureView;

    View choosePictureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the same order bind set them and detaches listeners from the stored
     * views so they no longer reference the activity.
     */
    protected void unbind(T target) {
      target.usernameTextView = null;
      target.emailTextView = null;
      target.jobTextView = null;
      target.companyTextView = null;
      avatarView.setOnClickListener(null);
      target.profileImageView = null;
      target.mainContentLayout = null;
      target.floatingActionMenu = null;
      target.chatFragmentLayout = null;
      takePictureView.setOnClickListener(null);
      choosePictureView.setOnClickListener(null);
    }
  }
}
