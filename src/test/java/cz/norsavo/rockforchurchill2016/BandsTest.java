/*
 * Drives the band list fragment inside the main activity for a logged-in user. It checks the
 * list's order, the row colour indicators, row taps, the search menu item, the tutorial dialog and
 * the filter spinner. Each test first calls bands(), which fills the shared main and list fields.
 * names() and indicator() then read the adapter data and the laid-out rows of that list, so they
 * only work after bands() has run in the same test.
 */
package cz.norsavo.rockforchurchill2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.ui.activity.DetailActivity;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;
import cz.norsavo.rockforchurchill2016.ui.activity.SearchActivity;
import cz.norsavo.rockforchurchill2016.ui.adapter.EventAdapter;
import cz.norsavo.rockforchurchill2016.ui.fragment.BandsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the band list, its stage and favourite filters, its tutorial, search and detail. */
public class BandsTest extends AppTest {

    /**
     * Set by bands(). Started activities and menu clicks are read through its Robolectric shadow.
     */
    private MainActivity main;
    private RecyclerView list;

    /**
     * Logs in, starts the main activity and shows a fresh BandsFragment, then keeps its
     * RecyclerView in list. It must run before names() or indicator().
     */
    private BandsFragment bands() {
        logIn(JANA);
        main = startMain();
        BandsFragment fragment = show(main, BandsFragment.class, null);
        list = fragment.getView().findViewById(R.id.recycler_view);
        return fragment;
    }

    /**
     * Reads names from the adapter's event list, not from the rows on screen. So it reflects the
     * current, possibly filtered, data, including rows that are not laid out.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (EventDto event : ((EventAdapter) list.getAdapter()).getEventList()) {
            names.add(event.getName());
        }
        return names;
    }

    @Test
    public void listsAllBandsByNameWithStageColoursAndOpensDetailAndSearch() {
        bands();
        List<String> names = names();
        assertEquals(12, names.size());
        assertEquals("[Agáve Express, Bílá Vrána, Cizí Zvuky]", names.subList(0, 3).toString());
        assertEquals(Color.parseColor("#1976D2"), indicator(0));
        assertEquals(Color.parseColor("#D32F2F"), indicator(1));

        // The third row is expected to carry event key e03. The click starts DetailActivity, which
        // Robolectric records as the next started activity instead of launching it.
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e03", detail.getStringExtra(Constants.EXTRA_EVENT_KEY));

        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((EventAdapter) list.getAdapter()).setData(Collections.singletonList(
                new Gson().fromJson("{\"name\":\"Nová kapela\"}", EventDto.class)));
        // Replacing the data is followed by a forced measure and layout at the current size. That
        // pass binds row 0 to the new band before its indicator colour is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), list.getHeight());
        // An event parsed from JSON with only a name has no stage, and its indicator is expected
        // to be black.
        assertEquals("a band with no stage yet", Color.BLACK, indicator(0));
    }

    /**
     * Casts the row's indicator background to ColorDrawable. Any other drawable type fails the
     * test with a ClassCastException.
     */
    private int indicator(int row) {
        return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.indicator_color).getBackground()).getColor();
    }

    @Test
    public void tutorialShowsUntilItsOkIsPressed() {
        bands();
        MaterialDialog tutorial = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        tutorial.dismiss();
        // Showing the fragment again is what triggers a new tutorial check, since only a dismiss,
        // not OK, happened before.
        show(main, BandsFragment.class, null);
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue("closed without OK, it comes again", again != tutorial && again.isShowing());

        // Only the positive button is expected to record the tutorial as seen. After it, the next
        // show opens no new dialog, so the latest dialog stays the same object.
        again.getActionButton(DialogAction.POSITIVE).performClick();
        show(main, BandsFragment.class, null);
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void spinnerFiltersByStageAndStarredFavourites() {
        bands();
        // Stars the first row of the unfiltered list, which is e01.
        list.getChildAt(0).findViewById(R.id.check_favorite).performClick();
        assertTrue(preferences().isFavoriteEvent("e01"));

        Spinner spinner = main.getToolbar().findViewById(R.id.toolbar_spinner);
        String[] shown = {
                "[Agáve Express, Cizí Zvuky, Hladová Liška, Jarní Bouře]",
                "[Dunivá Noc, Fuzz Brothers, Iron Meadow, Lucky Static]",
                "[Bílá Vrána, Echo Valley, Granátová Jablka, Kovová Luna]",
                "[Agáve Express]"};
        // Positions 1 to 3 each give a disjoint group of four bands, together covering all twelve.
        // Position 4 gives only the starred e01.
        for (int position = 1; position <= 4; position++) {
            spinner.setSelection(position);
            // Lets the filtering started by the selection finish before the adapter is read.
            idle();
            assertEquals(shown[position - 1], names().toString());
        }

        // Goes back to position 0 so row 0 is e01 again before the second click unstars it.
        spinner.setSelection(0);
        idle();
        list.getChildAt(0).findViewById(R.id.check_favorite).performClick();
        assertFalse(preferences().isFavoriteEvent("e01"));
    }
}
