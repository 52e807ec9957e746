/*
 * Shows one event's detail screen. onCreate reads the event id from the launching intent, hands it
 * to the presenter, inflates and binds the layout, and builds a three-page pager whose pages all
 * receive that same id. The presenter later calls showEvent, which fills the toolbar title,
 * favorite icon and header image, and it calls updateFavoriteIcon after toggles. The first
 * favorite tap shows a tutorial dialog that records a preference when confirmed. Only after that
 * does the tap reach the presenter.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IEventDetailView;
import cz.norsavo.rockforchurchill2016.ui.fragment.detailpage.ChatFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.detailpage.DetailInfoFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.detailpage.FileFragment;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusAppCompatActivity;

@RequiresPresenter(DetailPresenter.class)
public class DetailActivity extends NucleusAppCompatActivity<DetailPresenter> implements IEventDetailView {
    public static final String TAG = DetailActivity.class.getName();

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab_favorite)
    FloatingActionButton fabFavorite;
    @BindView(R.id.img_toolbar_background)
    ImageView toolbarImageBackground;

    /**
     * Built once in initViewPager, holding the eventId read in onCreate.
     */
    private DetailFragmentAdapter fragmentAdapter;

    /**
     * Null if the intent lacks the extra; it is passed on unchecked to the presenter and to every
     * page.
     */
    private String eventId;
    /**
     * Stays null until the presenter calls showEvent, which is why the tutorial dialog guards
     * against it.
     */
    private EventDto event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventId = getIntent().getStringExtra(Constants.EXTRA_EVENT_KEY);
        getPresenter().onActivityCreated(eventId);

        setContentView(R.layout.activity_detail);
        // Binding must follow setContentView, because every lookup is required and would fail
        // before the layout is inflated.
        ButterKnife.bind(this);

        // Runs after eventId is read, since the adapter copies it for every page.
        initViewPager();
    }

    /**
     * Inits toolbar and sets up title and navigation listener
     */
    private void initToolbar(String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null && toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow behaves like Back and leaves this screen.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    private void initViewPager() {
        // FragmentPagerAdapter keeps its pages in this support FragmentManager, so getItem is not
        // called again for a position it already holds.
        fragmentAdapter = new DetailFragmentAdapter(this, getSupportFragmentManager(), eventId);
        viewPager.setAdapter(fragmentAdapter);
    }

    @Override
    public void showEvent(EventDto event, boolean isFavorite) {
        // Stored so the tutorial dialog in onFabClicked can show the event name.
        this.event = event;
        initToolbar(event.getName());
        updateFavoriteIcon(isFavorite);
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so reopening
        // the same event can skip the download.
        Glide.with(this)
                .load(event.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(toolbarImageBackground);
    }

    @Override
    public void updateFavoriteIcon(boolean isFavorite) {
        // The white MULTIPLY filter is reapplied on every call. Then isFavorite picks the icon:
        // true gives the filled star, false the outline.
        fabFavorite.setColorFilter(ContextCompat.getColor(this, android.R.color.white),
                PorterDuff.Mode.MULTIPLY);
        fabFavorite.setImageResource(isFavorite ? R.drawable.ic_toggle_star : R.drawable.ic_toggle_star_outline);
    }

    @OnClick(R.id.fab_favorite)
    public void onFabClicked() {
        // Until the preference is true, a tap only opens the dialog. Only its positive button
        // stores true and toggles, so dismissing it leaves the dialog to appear again on the next
        // tap.
        if (getPresenter().getPreferenceBoolean(Constants.PREFERENCES_SHOWN_TUTORIAL)) {
            getPresenter().onFabClicked();
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.manual_dialog_title)
                    .content(R.string.manual_dialog_content, event != null ? event.getName() : "")
                    .positiveText(R.string.OK)
                    .onPositive((dialog, which) -> {
                        // The preference is saved first, then the same presenter call as the
                        // direct branch is made.
                        getPresenter().savePreferenceBoolean(Constants.PREFERENCES_SHOWN_TUTORIAL, true);
                        getPresenter().onFabClicked();
                    })
                    .show();
        }
    }

    /**
     * Class that is responsible for Detail ViewPager
     */
    public static class DetailFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Used only to load tab titles from string resources.
         */
        private Context context;
        private String eventId;

        public DetailFragmentAdapter(Context context, FragmentManager fm, String eventId) {
            super(fm);
            this.context = context;
            this.eventId = eventId;
        }

        /**
         * Positions 0, 1 and 2 map to the info, files and chat pages, and every page gets eventId
         * under Constants.ITEM_ID. FragmentPagerAdapter calls this only when it holds no fragment
         * for that position. Any other position yields null.
         */
        @Override
        public Fragment getItem(int position) {
            DetailInfoFragment detailInfoFragment;
            FileFragment fileFragment;
            ChatFragment chatFragment;
            // A new Bundle is made on each call, so no two pages share one arguments object.
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    detailInfoFragment = new DetailInfoFragment();
                    bundle.putString(Constants.ITEM_ID, eventId);
                    detailInfoFragment.setArguments(bundle);
                    return detailInfoFragment;
                case 1:
                    fileFragment = new FileFragment();
                    bundle.putString(Constants.ITEM_ID, eventId);
                    fileFragment.setArguments(bundle);
                    return fileFragment;
                case 2:
                    // Only the chat page also carries a chat type in its arguments.
                    bundle.putSerializable(Constants.CHAT_TYPE_KEY, ChatFragment.ChatType.PRESENTATION);
                    chatFragment = new ChatFragment();
                    // String.valueOf turns a null eventId into the text "null" here, while the
                    // other two pages receive null itself.
                    bundle.putString(Constants.ITEM_ID, String.valueOf(eventId));
                    chatFragment.setArguments(bundle);
                    return chatFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching cases 0 to 2 of getItem and getPageTitle, so the pager never
            // asks for a position that yields null.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return context.getString(R.string.tab_detail_info);
                case 1:
                    return context.getString(R.string.tab_detail_files);
                case 2:
                    return context.getString(R.string.tab_detail_chat);
            }
            return null;
        }
    }
}
