/*
 * Exercises the schedule fragment's day timeline. Each test sets the clock, shows the fragment
 * with an order argument and taps points on its CustomWeekView. tap() turns a stage column and a y
 * position into a touch down and up pair, and reports the event key of the DetailActivity it
 * started, or null. tapAt() first scrolls to an hour. One test also reads the event list the
 * fragment passes to a started service.
 */
package cz.norsavo.rockforchurchill2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.mvp.view.CustomWeekView;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;
import cz.norsavo.rockforchurchill2016.ui.fragment.ScheduleFragment;

import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the schedule's day timeline of a stage group, its day spinner and the band taps. */
public class ScheduleTest extends AppTest {

    private MainActivity main;
    private CustomWeekView week;

    /**
     * Started services are cleared after startMain, so getNextStartedService later returns only
     * what this fragment started.
     */
    private ScheduleFragment schedule(int order) {
        logIn(JANA);
        main = startMain();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Bundle args = new Bundle();
        args.putInt("order", order);
        ScheduleFragment fragment = show(main, ScheduleFragment.class, args);
        week = fragment.getView().findViewById(R.id.time_line_up);
        return fragment;
    }

    /** Taps the middle of a stage column at y px of the screen; the key of the opened band or null. */
    private String tap(int column, int columns, float y) {
        // The first 56 px are left out and the rest is split evenly into columns. With a width of
        // 1056 and 2 columns, column 1 is tapped at 56 + 1.5 * 500 = 806.
        float x = 56 + (column + 0.5f) * (week.getWidth() - 56) / columns;
        // A down at time 0 and an up at time 10, at the same point, form one tap with no move.
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getStringExtra(Constants.EXTRA_EVENT_KEY);
    }

    /** Scrolls the hour to the top and taps that hour's minute in a stage column. */
    private String tapAt(int column, int columns, int hour, int minute) {
        // For example, hour 22 calls goToHour(11), and hour 15 calls goToHour(4).
        week.goToHour(hour - 11);
        return tap(column, columns, minute);
    }

    @Test
    public void mainStagesShowTheirBandsOpenTheDetailAndReachTheReminders() {
        setClock(8, 24, 16);
        schedule(0);
        assertEquals("e01", tap(0, 2, 90));
        assertEquals("e04", tapAt(1, 2, 22, 30));

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        List<EventDto> events = service.getParcelableArrayListExtra(Constants.EXTRA_EVENT_LIST);
        TreeSet<String> ids = new TreeSet<>();
        for (EventDto event : events) {
            ids.add(event.getId());
        }
        // The service gets exactly these eight events. They are compared as a sorted set, so the
        // order of the list does not matter.
        assertEquals("[e01, e03, e04, e06, e08, e09, e10, e12]", ids.toString());
    }

    @Test
    public void redBullScheduleInDecemberStillShowsTheFestivalDay() {
        setClock(12, 17, 12);
        ScheduleFragment fragment = schedule(1);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.layout_stage_1_header).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.layout_stage_0_header).getVisibility());
        assertEquals("e02", tapAt(0, 1, 15, 30));
        // With order 1, the slot at 17:30 holds no band in this column, so no detail opens.
        assertNull("Agáve Express plays on the main stage", tapAt(0, 1, 17, 30));
        assertEquals("e05", tapAt(0, 1, 18, 45));
    }

    @Test
    public void daySpinnerMovesTheTimelineToSaturday() {
        setClock(8, 24, 16);
        schedule(0);
        // On the first day this spot is empty. After Saturday is selected, the same spot opens
        // e08.
        assertNull(tapAt(0, 2, 16, 30));

        Spinner spinner = main.getToolbar().findViewById(R.id.toolbar_spinner);
        assertEquals("Sobota 25.8.", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        idle();
        assertEquals("e08", tapAt(0, 2, 16, 30));
    }
}
