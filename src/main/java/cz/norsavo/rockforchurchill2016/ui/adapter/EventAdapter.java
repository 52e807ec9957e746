/*
 * Lists events in a RecyclerView with a fast-scroll letter per row. Data arrives through setData
 * and setTypeColors, each of which redraws every row; rows are always created as ListViewHolder,
 * which colours an indicator from the event's places and shows a favourite star. Star taps go to
 * the listener set with setCheckListener, which receives the event and its requested new favourite
 * state.
 */
package cz.norsavo.rockforchurchill2016.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.util.ConvertUtils;
import cz.norsavo.rockforchurchill2016.util.LayoutUtils;

import java.util.List;
import java.util.Map;

import rx.functions.Action2;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventDtoViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    public static final String TAG = EventAdapter.class.getName();

    private Context context;

    /**
     * Null until setData is called; getItemCount then reports 0 so the adapter can be attached
     * before data arrives.
     */
    private List<EventDto> eventList;
    /**
     * Places with ids and hex colours; each event's place values are matched against these ids to
     * colour its row indicator.
     */
    private List<PlaceDto> typeColors;

    /**
     * Receives the tapped event and the favourite state it should get; with no listener set, taps
     * leave the icon and data unchanged.
     */
    Action2<EventDto, Boolean> checkListener;

    public EventAdapter(Context context) {
        this.context = context;
    }

    @Override
    public EventDtoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event, parent, false));
    }

    @Override
    public void onBindViewHolder(EventDtoViewHolder holder, int position) {
        holder.bindView(eventList.get(position));
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws all rows.
     */
    public void setData(final List<EventDto> eventList) {
        this.eventList = eventList;
        notifyDataSetChanged();
    }

    public List<EventDto> getEventList() {
        return eventList;
    }

    @Override
    public int getItemCount() {
        return eventList == null ? 0 : eventList.size();
    }

    public EventDto getItem(int position) {
        return eventList.get(position);
    }

    public void setCheckListener(Action2<EventDto, Boolean> checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * The fast-scroll bubble shows the first character of the event name, e.g. "Concert" gives
     * "C".
     */
    @NonNull @Override public String getSectionName(int position) {
        return eventList.get(position).getName().substring(0, 1);
    }

    public void setTypeColors(List<PlaceDto> typeColors) {
        this.typeColors = typeColors;
        notifyDataSetChanged();
    }

    abstract class EventDtoViewHolder extends RecyclerView.ViewHolder {

        public EventDtoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public abstract void bindView(final EventDto event);
    }

    class ListViewHolder extends EventDtoViewHolder {

        @BindView(R.id.txt_name) TextView txtName;
        @BindView(R.id.txt_description) TextView txtDescription;

        @BindView(R.id.indicator_color) View indicatorColor;

        @BindView(R.id.check_favorite) ImageView checkFavorite;

        public ListViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final EventDto event) {
            txtName.setText(event.getName());
            txtDescription.setText(event.getDescription());

            String hexColor = "#000000";
            // For an event with several places, every place that matches a typeColors id
            // overwrites hexColor, so the last matching place in the map's iteration order decides
            // the colour; break only ends the inner search over typeColors.
            if(event.getPlaces() != null && !event.getPlaces().isEmpty() && typeColors != null && !typeColors.isEmpty()) {
                for (Map.Entry<String, String> placeEntry : event.getPlaces().entrySet()) {
                    for (int k = 0; k < typeColors.size(); k++){
                        PlaceDto place = typeColors.get(k);
                        if (placeEntry.getValue().equals(place.getId())) {
                            hexColor = place.getColorHex();
                            break;
                        }
                    }
                }
            }
            // Rows without a matching place get black, so a recycled row drops its previous
            // colour. parseColor throws IllegalArgumentException for a malformed hex string.
            indicatorColor.setBackgroundColor(Color.parseColor(hexColor));

            checkFavorite.setImageResource(event.isFavorite() ? R.drawable.ic_toggle_star : R.drawable.ic_toggle_star_outline);

            // The icon flips to the opposite of the bound event's state and the listener is told
            // that new state; the event object itself is not changed here.
            checkFavorite.setOnClickListener(check -> {
                if (checkListener != null) {
                    checkFavorite.setImageResource(!event.isFavorite() ? R.drawable.ic_toggle_star : R.drawable.ic_toggle_star_outline);
                    checkListener.call(event, !event.isFavorite());
                }
            });
        }
    }

    class CardViewHolder extends EventDtoViewHolder {

        @BindView(R.id.txt_name) TextView txtName;
        @BindView(R.id.txt_description) TextView txtDescription;
        @BindView(R.id.txt_date) TextView txtDate;

        public CardViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(EventDto event) {
            txtName.setText(event.getName());
            txtDescription.setText(event.getDescription());

            // Both ends of the event are formatted by ConvertUtils and then combined through the
            // from-to string resource.
            String startTimeFormatted = ConvertUtils.getFormattedDateTimeString(event.getTimestampFrom());
            String endTimeFormatted = ConvertUtils.getFormattedDateTimeString(event.getTimestampTo());

            LayoutUtils.showOrHideText(null, context.getString(R.string.time_from_to_placeholder, startTimeFormatted, endTimeFormatted),
                    txtDate);
        }
    }
}
