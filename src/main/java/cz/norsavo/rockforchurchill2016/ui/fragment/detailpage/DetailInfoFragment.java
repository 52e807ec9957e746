/*
 * Shows the detail page of one item. After the view is created and bound, it passes the ITEM_ID
 * argument to DetailInfoPresenter. showEvent and showPlaces are the view callbacks that fill in
 * the description, the time range, the YouTube button and a single place card. Tapping the button
 * passes this fragment to the presenter's sendUrlToBrowser.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment.detailpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailInfoPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IDetailInfoView;
import cz.norsavo.rockforchurchill2016.util.ConvertUtils;
import cz.norsavo.rockforchurchill2016.util.LayoutUtils;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusSupportFragment;

@RequiresPresenter(DetailInfoPresenter.class)
public class DetailInfoFragment extends NucleusSupportFragment<DetailInfoPresenter>
        implements IDetailInfoView {

    public static final String TAG = DetailInfoFragment.class.getName();

    /**
     * injected view elements
     */
    @BindView(R.id.main_content)
    NestedScrollView mainContentLayout;
    @BindView(R.id.btn_youtube)
    ImageView youtubeButton;
    @BindView(R.id.txt_description)
    TextView descriptionTextView;
    @BindView(R.id.txt_time)
    TextView timeTextView;
    @BindView(R.id.layout_list_users)
    LinearLayout usersListLayout;
    @BindView(R.id.layout_list_places)
    GridLayout placeListLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The presenter is asked to load the item only on first creation. After a state restore,
        // no call is made from here.
        if (savedInstanceState == null) {
            String itemId = getArguments().getString(Constants.ITEM_ID);
            getPresenter().onActivityCreated(itemId);
        }
    }

    @Override
    public void showEvent(EventDto item) {
        //show description
        LayoutUtils.showOrHideText(null, item.getDescription(), descriptionTextView);

        //show time
        String formattedTimeFrom = ConvertUtils.getFormattedDateTimeString(item.getTimestampFrom());
        // The start time is formatted with its date and the end time as a time only, and both are
        // filled into time_from_to_placeholder.
        String formattedTimeTo = ConvertUtils.getFormattedTimeString(item.getTimestampTo());
        LayoutUtils.showOrHideText(null, getString(R.string.time_from_to_placeholder,
                formattedTimeFrom, formattedTimeTo), timeTextView);

        //show youtube button
        final boolean hasUrl = item.getVideoURL() != null && !item.getVideoURL().isEmpty();
        youtubeButton.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlaces(PlaceDto placeDto) {
        // Old views are removed first, so repeated calls leave exactly one place item instead of
        // piling them up.
        placeListLayout.removeAllViews();
        View placeItemView = LayoutUtils.getPlaceItemLayout(getActivity(), placeDto);
        final LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        placeListLayout.addView(placeItemView, params);
    }

    /**
     * butterknife injected onClick methods
     */

    @OnClick(R.id.btn_youtube)
    public void clickOnYoutubeButton(ImageView youtubeButton) {
        // The clicked view is not used; the presenter receives the fragment itself.
        getPresenter().sendUrlToBrowser(this);
    }
}
