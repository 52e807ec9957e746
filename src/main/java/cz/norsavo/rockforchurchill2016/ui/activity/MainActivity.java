/*
 * Runs the main screen: a toolbar, a navigation drawer whose items swap fragments into one
 * container, and a bottom sheet that other code reaches through a getter. onCreate binds the views
 * and finds the drawer header's user widgets. The presenter fills those widgets through
 * initLoggedUser and updateProfileImage. The presenter also picks the first page through
 * replaceFirstFragment, unless the activity was opened from a notification link, in which case
 * news is shown. Every page change goes through replaceFragment, which creates the fragment by
 * class name and replaces the container's content.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.fabtransitionactivity.SheetLayout;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.model.User;
import cz.norsavo.rockforchurchill2016.mvp.presenter.MainPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IMainView;
import cz.norsavo.rockforchurchill2016.ui.fragment.BandsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.ContactsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.InfoFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.NewsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.ScheduleFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.SettingsFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusAppCompatActivity;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends NucleusAppCompatActivity<MainPresenter> implements IMainView, NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These three are looked up by hand in onCreate and stay null before that.
     */
    private TextView usernameTextView;
    private TextView emailTextView;
    private CircleImageView userProfileImage;

    @BindView(R.id.bottom_sheet)
    SheetLayout bottomSheetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initToolbar();
        // Drawer item taps arrive in onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);

        // The user's views sit in the drawer's header, outside the bound layout.
        View header = navigationView.getHeaderView(0);
        // The casts require the header layout to hold these exact view types; any other type
        // throws ClassCastException.
        usernameTextView = (TextView) header.findViewById(R.id.txt_username);
        emailTextView = (TextView) header.findViewById(R.id.txt_email_address);
        userProfileImage = (CircleImageView) header.findViewById(R.id.img_profile_avatar);
    }

    /**
     * Initializes tool bar
     */
    private void initToolbar() {
        // Once the toolbar is the action bar, taps on this navigation icon arrive as
        // android.R.id.home in onOptionsItemSelected, which opens the drawer.
        toolbar.setNavigationIcon(R.drawable.ic_drawer);
        setSupportActionBar(toolbar);
    }

    @Override
    public void initLoggedUser(User loggedUserResponse) {
        // First name and surname become the two arguments of the placeholder_with_space string.
        usernameTextView.setText(getString(R.string.placeholder_with_space,
                loggedUserResponse.getFirstName(), loggedUserResponse.getSurname()));
        emailTextView.setText(loggedUserResponse.getEmail());
        // A null or empty URL skips loading, so the avatar keeps whatever it showed before.
        if(loggedUserResponse.getProfileImageUrl() != null && loggedUserResponse.getProfileImageUrl().length() > 0){
            Glide.with(this)
                    .load(loggedUserResponse.getProfileImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(userProfileImage);
        }
    }

    @Override
    public void updateProfileImage(byte[] userAvatarByteArray) {
        // Shows an avatar from raw image bytes, replacing whatever the URL load put there.
        Glide.with(this)
                .load(userAvatarByteArray)
                .into(userProfileImage);
    }

    @Override
    public void replaceFirstFragment(int firstPageToShowId, String fragmentName, int order) {
        // Show news when the activity was opened from a notification link
        if(getIntent().getBooleanExtra(Constants.EXTRA_NOTIFICATION_LINK, false)) {
            replaceFragment(NewsFragment.class.getName(), null);
            navigationView.setCheckedItem(R.id.nav_news);
        } else {
            Bundle args = new Bundle();
            // order reaches the fragment under "order", the same key the two schedule menu items
            // set to 0 and 1.
            args.putInt("order", order);
            replaceFragment(fragmentName, args);
            navigationView.setCheckedItem(firstPageToShowId);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is reported as handled; every other item returns the superclass's answer.
        boolean superBoolean = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                drawer.openDrawer(GravityCompat.START);
                break;
            default:
                superBoolean = super.onOptionsItemSelected(item);
                break;
        }
        return superBoolean;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_schedule:
                Bundle args = new Bundle();
                args.putInt("order", 0);
                // Both schedule items open ScheduleFragment, and only the "order" argument (0
                // here, 1 below) tells them apart.
                replaceFragment(ScheduleFragment.class.getName(), args);
                break;

            case R.id.nav_schedule2:
                Bundle args2 = new Bundle();
                args2.putInt("order", 1);
                replaceFragment(ScheduleFragment.class.getName(), args2);
                break;

            case R.id.nav_news:
                replaceFragment(NewsFragment.class.getName(), null);
                break;

            case R.id.nav_info:
                replaceFragment(InfoFragment.class.getName(), null);
                break;

            case R.id.nav_bands:
                replaceFragment(BandsFragment.class.getName(), null);
                break;

            case R.id.nav_contact:
                replaceFragment(ContactsFragment.class.getName(), null);
                break;

            case R.id.nav_settings:
                replaceFragment(SettingsFragment.class.getName(), null);
                break;

            case R.id.nav_logout:
                // Logout is handed to the presenter together with this activity, and the drawer
                // still closes below.
                getPresenter().logout(this);
                break;
            default:
                break;
        }

        // The drawer closes for every item, unknown ids included. Returning true tells
        // NavigationView to show the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void replaceFragment(String fragmentName, Bundle bundle) {
        FragmentManager fm = getSupportFragmentManager();
        // Fragment.instantiate creates the class by reflection, so it needs a public no-argument
        // constructor; an unknown name throws.
        Fragment fragment = Fragment.instantiate(this, fragmentName);
        // A null or empty bundle leaves the arguments unset, so that fragment's getArguments
        // returns null.
        if (bundle != null && bundle.size() > 0) {
            fragment.setArguments(bundle);
        }
        // The class name also serves as the tag, so the current page can be found with
        // findFragmentByTag. commit is asynchronous, and the swap happens later on the main
        // thread.
        fm.beginTransaction().replace(R.id.fragment_container, fragment, fragmentName).commit();
    }

    /**
     * Gives other code access to the bound bottom sheet; it is null before onCreate binds it.
     */
    public SheetLayout getBottomSheetLayout() {
        return bottomSheetLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
