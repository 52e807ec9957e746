/*
 * Shows a user's profile through a Nucleus presenter. onCreate binds the views and passes the user
 * id from the intent to the presenter, which calls back into showData, showSnack and
 * updateProfileImage. On the user's own profile a floating menu offers taking or choosing a new
 * avatar. Otherwise a private chat fragment is embedded. Both picture paths end in
 * onActivityResult, which hands a decoded Bitmap to the presenter. onRequestPermissionsResult
 * retries the capture once a permission is granted.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.github.clans.fab.FloatingActionMenu;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.model.User;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ProfilePresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IProfileView;
import cz.norsavo.rockforchurchill2016.ui.fragment.detailpage.ChatFragment;
import cz.norsavo.rockforchurchill2016.util.ImageUtils;
import cz.norsavo.rockforchurchill2016.util.LayoutUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusAppCompatActivity;

/**
 * Tells Nucleus which presenter class to create for this activity; getPresenter() returns that
 * instance.
 */
@RequiresPresenter(ProfilePresenter.class)
public class ProfileActivity extends NucleusAppCompatActivity<ProfilePresenter> implements IProfileView {

    public static final String TAG = ProfileActivity.class.getName();

    /**
     * The bound fields are package-private because ProfileActivity$$ViewBinder assigns them
     * directly; making them private would break that assignment.
     */
    @BindView(R.id.txt_username)
    TextView usernameTextView;

    @BindView(R.id.txt_email_address)
    TextView emailTextView;

    @BindView(R.id.txt_job)
    TextView jobTextView;

    @BindView(R.id.txt_company)
    TextView companyTextView;

    @BindView(R.id.img_profile_avatar)
    CircleImageView profileImageView;

    @BindView(R.id.main_content)
    NestedScrollView mainContentLayout;

    @BindView(R.id.menu_floating_action)
    FloatingActionMenu floatingActionMenu;

    @BindView(R.id.layout_chat_fragment_container)
    FrameLayout chatFragmentLayout;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up required views
        // in it and fails if they are absent.
        setContentView(R.layout.fragment_profile);

        ButterKnife.bind(this);

        initToolbar();

        // Taps outside the open menu close it.
        floatingActionMenu.setClosedOnTouchOutside(true);

        // The user id comes from the Constants.USER_ID_EXTRA intent extra; when the extra is
        // absent, the presenter receives 0.
        getPresenter().onActivityCreated(getIntent().getIntExtra(Constants.USER_ID_EXTRA, 0));
    }

    /**
     * The same chat id results from either side: profile 7 and logged-in user 3 give "7;3", and
     * profile 3 with logged-in user 7 also gives "7;3". Equal ids take the else branch, giving
     * "5;5". replace, rather than add, means that repeated showData calls swap the fragment
     * instead of stacking copies.
     */
    private void initChatFragment(int loggedUserId) {
        final Fragment chatFragment = new ChatFragment();
        final Bundle args = new Bundle();
        final int profileUserId = getIntent().getIntExtra(Constants.USER_ID_EXTRA, 0);
        // chat id is built from both user ids, higher id first
        args.putString(Constants.ITEM_ID, (profileUserId > loggedUserId ? profileUserId + ";" + loggedUserId : loggedUserId + ";" + profileUserId));
        args.putSerializable(Constants.CHAT_TYPE_KEY, ChatFragment.ChatType.PRIVATE);
        chatFragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_chat_fragment_container, chatFragment, chatFragment.getClass().getSimpleName())
                .commit();
    }

    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow and its handler are wired only when both the toolbar and the action bar
        // exist; pressing it behaves like Back.
        if (getSupportActionBar() != null && toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        setTitle(R.string.activity_profile_title);
    }


    /*
     *   CLICK ACTIONS
     */

    @OnClick({R.id.btn_take_picture, R.id.img_profile_avatar})
    public void clickOnTakePicture() {
        // The avatar click also lands here, so on someone else's profile tapping the avatar does
        // nothing; close(true) animates the menu shut before the capture starts.
        if (getPresenter().isMyProfile()) {
            floatingActionMenu.close(true);
            ImageUtils.takeProfilePicture(ProfileActivity.this, true);
        }
    }

    @OnClick(R.id.btn_choose_picture)
    public void clickOnChooseGalleryPicture() {
        floatingActionMenu.close(true);

        // Requests any image type through a chooser; the picked content URI arrives in
        // onActivityResult.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // REQUEST_CODE_GALLERY must match the gallery branch in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), Constants.REQUEST_CODE_GALLERY);
    }

    /*
     *   HANDLE ACTIVITY RESULT
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a camera result, ImageUtils.handleBitmap reads the captured image; a null bitmap
        // means nothing is sent to the presenter.
        if (requestCode == Constants.REQUEST_IMAGE_CAPTURE) {
            final Bitmap profileBitmap = ImageUtils.handleBitmap(this);
            if (profileBitmap != null) {
                getPresenter().sendProfileImage(profileBitmap);
            }
        } else if (requestCode == Constants.REQUEST_CODE_GALLERY) {
            // A null intent means no image URI came back, so nothing is sent. The
            // try-with-resources block closes the stream after decoding.
            if (data != null)
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    final Bitmap profileBitmap = BitmapFactory.decodeStream(in);
                    getPresenter().sendProfileImage(profileBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Read failures are printed and reported to Crashlytics only; the user sees no
                    // message.
                    Crashlytics.logException(e);
                }
        }
    }

    /*
     *   HANDLE PERMISSIONS
     */

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[],
                                           final int[] grantResults) {
        switch (requestCode) {
            // The storage and camera codes are handled the same way: a single granted permission
            // retries the capture, and anything else shows the mandatory-permission toast. Other
            // codes are ignored.
            case Constants.REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                // Only a single granted entry counts. An empty array, which Android delivers when
                // the request is interrupted, falls through to the toast.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.takeProfilePicture(this, true);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.mandatory_permission), Toast.LENGTH_LONG).show();
                }
                break;
            case Constants.REQUEST_CODE_CAMERA:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.takeProfilePicture(this, true);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.mandatory_permission), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /*
     *
     *   VIEW
     *
     */

    @Override
    public void showData(User user, boolean isMyProfile, int loggedUserId) {
        // The menu and the chat container are mutually exclusive: the own profile shows the menu
        // and hides the chat, and any other profile does the reverse and creates the chat for
        // loggedUserId.
        floatingActionMenu.setVisibility(isMyProfile ? View.VISIBLE : View.GONE);
        chatFragmentLayout.setVisibility(isMyProfile ? View.GONE : View.VISIBLE);

        if (!isMyProfile)
            initChatFragment(loggedUserId);

        // The display name is composed from the placeholder_with_space string with the first name
        // and surname.
        LayoutUtils.showOrHideText(null, getString(R.string.placeholder_with_space, user.getFirstName(), user.getSurname()), usernameTextView);
        LayoutUtils.showOrHideText(null, user.getEmail(), emailTextView);
        LayoutUtils.showOrHideText(null, user.getJob(), jobTextView);
        LayoutUtils.showOrHideText(null, user.getCompany(), companyTextView);


        // The avatar is loaded only for a non-empty URL; otherwise the view keeps its current
        // image. The ALL strategy caches both source and transformed images on disk.
        if (user.getProfileImageUrl() != null && user.getProfileImageUrl().length() > 0) {
            Glide.with(this)
                    .load(user.getProfileImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(profileImageView);
        }
    }

    @Override
    public void showSnack(int snackStringRes) {
        // The snackbar is anchored to the scroll layout so that it can find a parent to attach to.
        Snackbar.make(mainContentLayout, getResources().getString(snackStringRes), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void updateProfileImage(byte[] userAvatarByteArray) {
        // Loads the new avatar from raw bytes, replacing whatever showData loaded into the same
        // view.
        Glide.with(this)
                .load(userAvatarByteArray)
                .into(profileImageView);
    }
}
