/*
 * Shows the timetable for one stage in a week view, picked by the "order" argument, which is also
 * handed to the presenter. The presenter drives the fragment through showProgress, showEmpty and
 * showData. showData turns each EventDto into a CustomWeekViewEvent, starts BandReminderService
 * with the full list, stores the events and asks the week view to reload. On reload, the
 * month-change listener set in initWeekView filters that stored list by month. The day is switched
 * from a toolbar spinner, which the parent SchedulePagerFragment owns when this fragment is one of
 * its pages.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.CustomWeekViewEvent;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SchedulePresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.CustomWeekView;
import cz.norsavo.rockforchurchill2016.mvp.view.IScheduleView;
import cz.norsavo.rockforchurchill2016.service.BandReminderService;
import cz.norsavo.rockforchurchill2016.ui.activity.DetailActivity;
import cz.norsavo.rockforchurchill2016.ui.adapter.CustomSpinnerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

import org.joda.time.DateTime;

@RequiresPresenter(SchedulePresenter.class)
public class ScheduleFragment extends BaseMenuFragment<SchedulePresenter> implements IScheduleView {

    public static final String TAG = ScheduleFragment.class.getName();

    @BindView(R.id.time_line_up) CustomWeekView weekView;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.empty) FrameLayout emptyView;
    @BindView(R.id.layout_stage_0_header) LinearLayout stage0HeaderLayout;@BindView(R.id.layout_stage_1_header) LinearLayout stage1HeaderLayout;

    /**
     * Starts empty in onCreate, so the month listener returns nothing until showData replaces the
     * whole list.
     */
    List<CustomWeekViewEvent> customWeekViewEvents;


    /**
     * An order of 0 shows the stage 0 header and any other value shows the stage 1 header. Readers
     * of the argument fall back to 0 when it is absent.
     */
    public static ScheduleFragment newInstance(int order){
        ScheduleFragment scheduleFragment = new ScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order", order);
        scheduleFragment.setArguments(bundle);
        return scheduleFragment;
    }

    @Override public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        customWeekViewEvents = new ArrayList<>();
        // Reads the arguments, so the fragment must have been created with arguments, as
        // newInstance does. The presenter learns the order before the view exists.
        getPresenter().setFragmentOrder(getArguments().getInt("order", 0));
    }

    /**
     * Outside the pager, the spinner is added only when the toolbar has none yet, so calling this
     * again does not add a second one.
     */
    public void initToolbarSpinner() {
        // Inside the pager, the pager's spinner moves both pages.
        if (getParentFragment() instanceof SchedulePagerFragment) {
            ((SchedulePagerFragment) getParentFragment()).initToolbarSpinner();
            return;
        }
        Toolbar toolbar = getToolbar();
        if(toolbar != null && toolbar.findViewById(R.id.toolbar_spinner) == null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            View spinnerContainer = LayoutInflater.from(getActivity()).inflate(R.layout.toolbar_spinner, toolbar, false);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            toolbar.addView(spinnerContainer, lp);

            CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(getActivity());
            spinnerAdapter.addItem("Pátek 24.8.");
            spinnerAdapter.addItem("Sobota 25.8.");

            Spinner spinner = (Spinner) spinnerContainer.findViewById(R.id.toolbar_spinner);
            spinner.setAdapter(spinnerAdapter);
            DateTime now = new DateTime();
            // Preselects the second day only on 25 Aug 2018. Any other date, including days
            // outside the festival, starts on the first day.
            spinner.setSelection(now.getYear() == 2018 && now.getMonthOfYear() == 8 && now.getDayOfMonth() == 25 ? 1 : 0);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Passes the adapter id rather than the position. swipeToDateAndHour maps id 0
                    // to the 24th and every other id to the 25th.
                    swipeToDateAndHour(id);
                }

                @Override public void onNothingSelected(AdapterView<?> parent) {    }
            });
        }

    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the presenter is told the fragment exists, because the
        // presenter may call back into showProgress and the other methods that touch the bound
        // views.
        ButterKnife.bind(this, view);
        getPresenter().onFragmentCreated(SchedulePresenter.ItemType.SCHEDULE);
        initToolbarSpinner();
        if(getArguments().getInt("order", 0) == 0){
            stage0HeaderLayout.setVisibility(View.VISIBLE);
            stage1HeaderLayout.setVisibility(View.GONE);
        }else{
            stage0HeaderLayout.setVisibility(View.GONE);
            stage1HeaderLayout.setVisibility(View.VISIBLE);
        }
        initWeekView();
    }

    private void initWeekView() {
        // Each requested month gets the events that start in it.
        weekView.setMonthChangeListener((newYear, newMonth) -> {
            List<CustomWeekViewEvent> monthEvents = new ArrayList<>();
            for (CustomWeekViewEvent event : customWeekViewEvents) {
                // Calendar.MONTH counts from zero while newMonth is compared as 1-based. For
                // example, an August start has MONTH 7, and 7 + 1 matches a newMonth of 8.
                if (event.getStartTime().get(Calendar.YEAR) == newYear && event.getStartTime().get(Calendar.MONTH) + 1 == newMonth) {
                    monthEvents.add(event);
                }
            }
            return monthEvents;
        });
        weekView.setOnEventClickListener((event, eventRect) -> {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            // Only the event id travels to DetailActivity. The detail screen must load the rest
            // itself.
            intent.putExtras(DetailPresenter.getArguments(event.getEventId()));
            startActivity(intent);
        });

        DateTime now = new DateTime();
        // Opens today when the current date is 24 or 25 August, whatever the year. Otherwise it
        // opens 24 Aug 2018.
        if(now.getMonthOfYear() == 8 && (now.getDayOfMonth() == 24 || now.getDayOfMonth() == 25)){
            weekView.goToDate(now.toGregorianCalendar());
        }else{
            weekView.goToDate(new DateTime().withDate(2018, 8, 24).toGregorianCalendar());
        }

        // Scrolls to the current hour minus SCHEDULE_START_OF_DAY_HOUR, floored at 0. If that
        // constant were 10, 14:00 would scroll to hour 4 and 09:00 to hour 0.
        weekView.goToHour(now.getHourOfDay() <= Constants.SCHEDULE_START_OF_DAY_HOUR ? 0 : now.getHourOfDay() - Constants.SCHEDULE_START_OF_DAY_HOUR);
    }

    /**
     * The progress bar and the week view are shown alternately, never both.
     */
    @Override public void showProgress(boolean flag) {
        progressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
        weekView.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override public void handlePlaces(List<PlaceDto> placeList, int filterId) {
    }

    @Override public void showEmpty(boolean flag) {
        emptyView.setVisibility(flag ? View.VISIBLE : View.GONE);
        weekView.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override public void showData(List<EventDto> eventList, List<PlaceDto> placeList) {
        Intent serviceIntent = new Intent(getActivity(), BandReminderService.class);
        // The cast requires the presenter to pass an ArrayList. Any other List implementation
        // fails here before the reminder service starts.
        serviceIntent.putParcelableArrayListExtra(Constants.EXTRA_EVENT_LIST, (ArrayList<EventDto>) eventList);
        getActivity().startService(serviceIntent);

        List<CustomWeekViewEvent> events = new ArrayList<CustomWeekViewEvent>();

        for(EventDto eventDto : eventList) {
            Calendar timeFrom = Calendar.getInstance();
            Calendar timeTo = Calendar.getInstance();
            // Timestamps are in seconds. Multiplying by the long 1000L gives milliseconds without
            // int overflow, for example 1535104800 becomes 1535104800000.
            timeFrom.setTimeInMillis(eventDto.getTimestampFrom() * 1000L);
            timeTo.setTimeInMillis(eventDto.getTimestampTo() * 1000L);
            PlaceDto eventPlace = null;
            // The break leaves only the inner loop, so for an event with several places the last
            // place id that matches a PlaceDto wins. With no match, eventPlace stays null and is
            // passed on as null.
            for(Map.Entry<String, String> placeMap : eventDto.getPlaces().entrySet()){
                for(PlaceDto placeDto : placeList){
                    if(placeDto.getId().equals(placeMap.getValue())){
                        eventPlace = placeDto;
                        break;
                    }
                }
            }

            CustomWeekViewEvent event = new CustomWeekViewEvent(0,  eventDto.getName(), timeFrom, timeTo, eventDto.getId(), eventPlace, eventDto.isFavorite());
            events.add(event);
        }
        customWeekViewEvents = events;
        // The reload makes the week view ask the month listener again, which now reads the new
        // list.
        weekView.notifyDatasetChanged();

        showEmpty(events.isEmpty());
        showProgress(false);
    }

    /**
     * weekView is null until the views are bound, so a spinner callback that arrives earlier does
     * nothing.
     */
    public void swipeToDateAndHour(long id){
        if(weekView != null){
            DateTime newDateTime = new DateTime();
            newDateTime = newDateTime.withDate(2018, 8, id == 0 ? 24 : 25);
            weekView.goToDate(newDateTime.toGregorianCalendar());
            // newDateTime keeps the current time of day because withDate changes only the date.
            // The scroll therefore uses the current hour, as initWeekView does.
            weekView.goToHour(newDateTime.getHourOfDay() <= Constants.SCHEDULE_START_OF_DAY_HOUR ? 0 : newDateTime.getHourOfDay() - Constants.SCHEDULE_START_OF_DAY_HOUR);
        }
    }
}
