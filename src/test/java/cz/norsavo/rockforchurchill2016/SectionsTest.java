/*
 * Drives the main screen's sections through Robolectric: each test starts MainActivity, shows one
 * fragment with the inherited show helper, and then checks its views, the intents it starts or
 * what it stores. The news, info and contacts tests read texts and click views. The schedule test
 * uses tapPage, which turns a clock hour into a touch on a CustomWeekView. The contest test fills
 * the form through send and reads the outcome through says. Both send and the validation loop
 * index the four contest fields in the order FIELDS gives.
 */
package cz.norsavo.rockforchurchill2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import cz.norsavo.rockforchurchill2016.mvp.view.CustomWeekView;
import cz.norsavo.rockforchurchill2016.ui.activity.ImageFullscreenActivity;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;
import cz.norsavo.rockforchurchill2016.ui.fragment.ContactsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.ContestFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.InfoFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.NewsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.ScheduleFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.SchedulePagerFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 8, 9, 10, 17 and 18: the sections of the main screen. */
public class SectionsTest extends AppTest {

    @Test
    public void newsListsTheThreeItemsNewestFirst() {
        // The texts come back in display order, so a position in this list stands for a position
        // on screen.
        List<String> shown = texts(show(startMain(), NewsFragment.class, null).getView());
        // indexOf gives -1 for a missing text, so the strict chain below fails if any of the three
        // items is missing; for example, a missing second item makes n2 -1, and n3 < -1 is false.
        int n3 = shown.indexOf("Změna v programu"), n2 = shown.indexOf("Kemp a parkování");
        // The message is the whole list of texts, so a failure shows everything that was on
        // screen.
        assertTrue(shown.toString(), n3 >= 0 && n3 < n2 && n2 < shown.indexOf("Známe kompletní line-up"));
    }

    @Test
    public void infoExpandsItsSectionsAndOpensTheMap() throws InterruptedException {
        MainActivity main = startMain();
        ExpandableListView list = (ExpandableListView) show(main, InfoFragment.class, null)
                .getView().findViewById(R.id.exp_list_info);
        // Groups start collapsed, so only header rows are on screen and these three header strings
        // must be found among them.
        assertTrue(texts(list).containsAll(Arrays.asList(main.getString(R.string.info_header_map),
                main.getString(R.string.info_header_opening_header),
                main.getString(R.string.info_header_children_handicapped_dogs))));
        // Group 3 is chosen by position, and its content text is read only after idle.
        list.expandGroup(3);
        idle();
        assertTrue(texts(list).contains(main.getString(R.string.info_content_opening_header)));

        // Group 3 is collapsed before group 0 opens, so the img_content lookup below cannot pick
        // up a view from group 3's children.
        list.collapseGroup(3);
        list.expandGroup(0);
        idle();
        assertTrue("the thumbnail shows the map", showsPicture((ImageView) list.findViewById(R.id.img_content)));
        // The click is expected to start ImageFullscreenActivity, and the intent it started is
        // then used to build that activity, so that the extras the click added reach it.
        list.findViewById(R.id.img_content).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageFullscreenActivity.class.getName(), next.getComponent().getClassName());
        ImageView map = (ImageView) Robolectric.buildActivity(ImageFullscreenActivity.class, next).setup().get()
                .findViewById(R.id.img_fullscreen);
        // getCreatedFromResId names the resource the drawable was loaded from, which shows that
        // the fullscreen view holds R.drawable.map.
        assertEquals(R.drawable.map, shadowOf(map.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void contactsShowTheFestivalAndNavigateToIt() {
        // Nothing is stored before the screen starts, so the assertNotNull further down shows that
        // showing the contacts stored the general info.
        assertNull(preferences().getGeneralInfo());
        MainActivity main = startMain();
        View view = show(main, ContactsFragment.class, null).getView();
        assertEquals("info@rockforchurchill.example",
                ((TextView) view.findViewById(R.id.txt_email_address)).getText().toString());
        assertNotNull("general info stays stored", preferences().getGeneralInfo());

        View navigate = view.findViewById(R.id.fab_navigation);
        assertEquals(View.VISIBLE, navigate.getVisibility());
        navigate.performClick();
        // The navigation button first expands the main screen's bottom sheet, and the navigation
        // intent is read only after idle.
        assertTrue(main.getBottomSheetLayout().isFabExpanded());
        idle();
        assertEquals("google.navigation:q=50.185699,13.379992",
                shadowOf(main).getNextStartedActivity().getDataString());

        view.findViewById(R.id.btn_twitter).performClick();
        idle();
        assertEquals("https://twitter.com/examplefest", shadowOf(main).getNextStartedActivity().getDataString());

        // The map fragment's view is the first child of layout_map; its children are one view per
        // marker plus the info window when it is open.
        ViewGroup map = (ViewGroup) ((ViewGroup) view.findViewById(R.id.layout_map)).getChildAt(0);
        // One child means one marker and no info window yet.
        assertEquals("one marker", 1, map.getChildCount());
        // Tapping the marker adds the info window as a second child, and that window's texts carry
        // the position.
        map.getChildAt(0).performClick();
        assertTrue(texts(map).contains("Poloha: 50.185699, 13.379992"));
        // A tap on the map itself removes the info window and leaves only the marker, so the child
        // count drops back to 1.
        map.performClick();
        assertEquals("a tap elsewhere hides the info window", 1, map.getChildCount());
    }

    /** Both schedules sit in the pager under a day spinner, also when shown again; the first page opens its bands. */
    @Test
    public void schedulePagerHoldsBothSchedulesWithADaySpinner() {
        // The clock is set before startMain, so the screens start at that time.
        setClock(8, 24, 11);
        MainActivity main = startMain();
        // The pager is shown, replaced by news, and then shown again, so the checks below cover
        // pages that must be added and attached to the new pager.
        show(main, SchedulePagerFragment.class, null);
        show(main, NewsFragment.class, null);
        ViewPager pager = (ViewPager) show(main, SchedulePagerFragment.class, null).getView()
                .findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // getItem must hand back the fragments the pager already holds, because each one is
            // checked for being added, for its order argument and for having this pager as its
            // view's parent.
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(page instanceof ScheduleFragment && page.isAdded());
            assertEquals(i, page.getArguments().getInt("order"));
            assertSame("page " + i + " shows in this pager", pager, page.getView().getParent());
        }
        Spinner days = main.getToolbar().findViewById(R.id.toolbar_spinner);
        assertEquals(2, days.getCount());
        // Only the first page's week view is tapped; switching the spinner later is expected to
        // change the day that this same view shows.
        CustomWeekView week = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.time_line_up);
        // On the first day 17:30 falls inside band e01, while 16:30 opens nothing.
        assertEquals("e01", tapPage(main, week, 17));
        assertNull(tapPage(main, week, 16));
        // Spinner item 1 is the second day, where 16:30 on the same page opens e08.
        days.setSelection(1);
        idle();
        assertEquals("Saturday on the shown page", "e08", tapPage(main, week, 16));
    }

    /** Taps the first stage at hour:30 of the page's day; the key of the opened band or null. */
    private static String tapPage(MainActivity main, CustomWeekView week, int hour) {
        // hour - 11 is the offset passed to goToHour; for hour 17 that is 6.
        week.goToHour(hour - 11);
        // x is 56 plus a quarter of the width beyond 56; for a width of 456 that is 56 + 400 / 4 =
        // 156.
        float x = 56 + (week.getWidth() - 56) / 4f;
        // A down and an up at the same point, both at time 0, make a tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            week.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 30, 0));
        }
        // getNextStartedActivity gives null when the tap started nothing, and that null becomes
        // the result.
        Intent detail = shadowOf(main).getNextStartedActivity();
        return detail == null ? null : detail.getStringExtra(Constants.EXTRA_EVENT_KEY);
    }

    /**
     * send fills these fields in this order, and the contest test expects the errors to appear in
     * the same order.
     */
    private static final int[] FIELDS = {R.id.edittext_contest_question, R.id.edittext_contest_name,
            R.id.edittext_contest_surname, R.id.edittext_contest_email};

    /**
     * values needs at least FIELDS.length entries; values[i] goes into FIELDS[i] before the send
     * button is clicked.
     */
    private static void send(View contest, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) contest.findViewById(FIELDS[i])).setText(values[i]);
        }
        contest.findViewById(R.id.btn_send_contest_answer).performClick();
        idle();
    }

    /**
     * The texts are searched from the root view, so a message shown outside the fragment's own
     * view is found as well.
     */
    private static boolean says(View contest, int messageId) {
        return texts(contest.getRootView()).contains(contest.getContext().getString(messageId));
    }

    @Test
    public void contestChecksItsFieldsInOrderAndRefusesAnswersAfterTheClose() {
        // The clock is set before the form opens, and a fully valid answer at this time is
        // expected to be refused.
        setClock(8, 25, 20);
        MainActivity main = startMain();
        View contest = show(main, ContestFragment.class, null).getView();
        assertFalse("the form stays open", main.isFinishing());
        // System.nanoTime makes the e-mail different on each run, so the stored-answer lookup at
        // the end cannot match an entry from another run.
        String[] valid = {"Jarní Bouře", "Eva", "Malá", "eva.mala" + System.nanoTime() + "@fan.example.cz"};
        // For filled = 0..3, the first filled fields are valid and the rest are empty. Only field
        // number filled may carry the mandatory error, and the later empty fields none; for filled
        // 2, field 2 has the error and field 3 has null.
        for (int filled = 0; filled < 4; filled++) {
            String[] values = {"", "", "", ""};
            System.arraycopy(valid, 0, values, 0, filled);
            send(contest, values);
            for (int i = filled; i < 4; i++) {
                CharSequence error = ((EditText) contest.findViewById(FIELDS[i])).getError();
                assertEquals("filled " + filled + ", field " + i,
                        i == filled ? contest.getContext().getString(R.string.error_mandatory_field) : null,
                        error == null ? null : error.toString());
            }
        }
        // All fields are filled, so only the e-mail format check can fail here.
        send(contest, valid[0], valid[1], valid[2], "eva.mala@");
        assertEquals(contest.getContext().getString(R.string.email_not_valid),
                ((EditText) contest.findViewById(FIELDS[3])).getError().toString());

        // A fully valid answer is refused with contest_is_shut_down.
        send(contest, valid);
        assertTrue(says(contest, R.string.contest_is_shut_down));
        assertNull(stored(FirebaseDatabase.getInstance().getReference().child("contest")
                .child(valid[3].replace('.', '-')), Map.class));
    }
}
