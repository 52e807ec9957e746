/*
 * Contacts screen that shows an email address, social link buttons, a map with a marker and a
 * navigation button. onViewCreated binds the views and adds a map fragment only when Play services
 * are available. onActivityCreated fetches the shared bottom sheet from MainActivity, and
 * onResume, showData and the navigation click all use it. The presenter pushes data through
 * showData, which shows the navigation button and attaches it to the sheet only when the
 * coordinates are positive. When the sheet's expand animation ends, onFabAnimationEnd starts
 * navigation to the presenter's stored coordinates. Social and email clicks are passed to the
 * presenter.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.fabtransitionactivity.SheetLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.GeneralDto;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ContactsPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IContactsView;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;
import cz.norsavo.rockforchurchill2016.util.LayoutUtils;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ContactsPresenter.class)
public class ContactsFragment extends BaseMenuFragment<ContactsPresenter> implements IContactsView, SheetLayout.OnFabAnimationEndListener, OnMapReadyCallback {

    public static final String TAG = ContactsFragment.class.getName();

    @BindView(R.id.fab_navigation)
    FloatingActionButton navigationButton;
    @BindView(R.id.txt_address)
    TextView addressTextView;
    @BindView(R.id.txt_email_address)
    TextView emailAddressTextView;

    /**
     * Owned by MainActivity and shared with it; set in onActivityCreated, so it is null before
     * that callback.
     */
    private SheetLayout bottomSheetLayout;
    private GoogleMap map;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitle(R.string.nav_contact);
        // The bound fields stay null until this call, so any code that uses them must run after
        // it.
        ButterKnife.bind(this, view);

        // Without Play services no map fragment is added, so onMapReady never runs and the map
        // area stays empty.
        if (checkPlayServices()) {
            addMapFragmentToLayout();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MainActivity; any other activity makes this cast throw.
        this.bottomSheetLayout = ((MainActivity) getActivity()).getBottomSheetLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the sheet was left expanded, for example after its animation launched navigation, it
        // is contracted and hidden when the screen becomes visible again.
        if (bottomSheetLayout.isFabExpanded()){
            bottomSheetLayout.contractFab();
        }
        bottomSheetLayout.setVisibility(View.GONE);
    }

    @Override
    public void showData(final GeneralDto generalDto) {
        // Set the texts to the TextViews.
        LayoutUtils.showOrHideText(null, null, this.addressTextView);
        // The email text and its view are handed to LayoutUtils together, so the view is handled
        // according to the value the presenter supplied.
        LayoutUtils.showOrHideText(null, generalDto.getEmail(), this.emailAddressTextView);

        // If location exists, show the navigation button.
        if (generalDto.getLat() > 0 && generalDto.getLng() > 0) {
            navigationButton.setVisibility(View.VISIBLE);
            // Attaching the fab and this listener makes the sheet expansion call onFabAnimationEnd
            // when it finishes.
            bottomSheetLayout.setFab(this.navigationButton);
            bottomSheetLayout.setFabAnimationEndListener(this);
        } else {
            navigationButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fab_navigation)
    public void clickOnNavigationButton() {
        // The sheet is made visible first because onResume hid it.
        bottomSheetLayout.setVisibility(View.VISIBLE);
        bottomSheetLayout.expandFab();
    }

    @OnClick({R.id.btn_fb, R.id.btn_instagram, R.id.btn_twitter, R.id.btn_youtube, R.id.btn_norsavo})
    public void clickOnSocialButton(final ImageView sender) {
        // Open the social network url in the browser.
        this.getPresenter().sendUrlToBrowser(this, sender.getId());
    }

    @OnClick(R.id.btn_send_email)
    public void clickOnSendMail() {
        // Open the mail client application.
        this.getPresenter().showEmailClientChooser(this.getActivity());
    }

    /*
     * Transition listener
     */
    // Triggered when the sheet animation of the navigation button ends.
    @Override
    public void onFabAnimationEnd() {
        // Start Google navigation to the stored location
        final Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + String.valueOf(this.getPresenter().getGeneralInfo().getLat()) + "," + String.valueOf(this.getPresenter().getGeneralInfo().getLng())));
        getActivity().startActivity(navigationIntent);
    }

    /*
     * Google maps
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept in a field so later code in this fragment can reach the ready map.
        this.map = googleMap;

        // Customize map style
        this.map.getUiSettings().setMyLocationButtonEnabled(false);

        // Set the custom info window
        this.map.setInfoWindowAdapter(new CustomInfoAdapter());
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Add the location marker.
        final LatLng centerGeoPoint = new LatLng(Constants.NAVIGATION_LAT, Constants.NAVIGATION_LNG);
        // The marker sits at the fixed constant coordinates, not at the data's coordinates; the
        // 0.5 anchor centres the icon on the point.
        final MarkerOptions centerMarker = new MarkerOptions().position(centerGeoPoint).icon(BitmapDescriptorFactory.fromBitmap(initMapMarker())).anchor(0.5f, 0.5f);
        map.addMarker(centerMarker);

        // Move the map camera.
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(centerGeoPoint, 8f);
        map.animateCamera(cameraUpdate);
    }

    private Bitmap initMapMarker() {
        final Bitmap markerIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_map);
        // The copy is one pixel narrower and shorter than the decoded icon, so a 48x48 icon
        // becomes 47x47.
        final Bitmap bitmap = Bitmap.createBitmap(markerIcon, 0, 0, markerIcon.getWidth() - 1, markerIcon.getHeight() - 1);

        // SRC_IN keeps each pixel's alpha and replaces its colour with the accent colour.
        final ColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        // Tint the marker with the accent color
        final Paint paint = new Paint();
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return bitmap;
    }

    /**
     * Because getInfoWindow returns a full view, the Maps library never asks getInfoContents for
     * content.
     */
    class CustomInfoAdapter implements GoogleMap.InfoWindowAdapter {

        @Override
        public View getInfoWindow(final Marker marker) {
            // The layout is inflated with no parent because the Maps library renders the returned
            // view itself.
            final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.view_custom_map_info_window, null);
            final TextView locationTextView = (TextView) customView.findViewById(R.id.txt_location);

            // Show the marker coordinates
            locationTextView.setText(getString(R.string.location_placeholder, String.valueOf(marker.getPosition().latitude), String.valueOf(marker.getPosition().longitude)));

            return customView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Don't do anything since we use a custom window layout
            return null;
        }
    }

    /**
     * Add a Google Maps fragment to the map layout.
     */
    private void addMapFragmentToLayout() {
        // The compass and rotation gestures are off, while zoom controls and ambient mode are on.
        final GoogleMapOptions options = new GoogleMapOptions();
        options.compassEnabled(false);
        options.rotateGesturesEnabled(false);
        options.zoomControlsEnabled(true);
        options.ambientEnabled(true);

        SupportMapFragment mSupportMapFragment = SupportMapFragment.newInstance(options);
        // The activity's fragment manager replaces whatever occupies layout_map. The commit is
        // asynchronous, so the map becomes ready later through the callback.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.layout_map, mSupportMapFragment).commit();
        // This fragment is registered as the callback, so onMapReady runs once the map is ready.
        mSupportMapFragment.getMapAsync(this);
    }

    private boolean checkPlayServices() {
        boolean playStoreReady = true;
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable(this.getActivity());

        // Any result other than SUCCESS returns false. A resolvable error shows a dialog with
        // request code 900, while any other error is only logged.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this.getActivity(), result, 900).show();
            } else {
                Log.i(TAG, "This device is not supported.");
            }
            playStoreReady = false;
        }

        return playStoreReady;
    }
}
