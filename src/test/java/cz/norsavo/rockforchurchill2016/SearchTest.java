/*
 * Types into SearchActivity's search field and reads the texts of the shown results. It checks
 * matching on descriptions and names regardless of case, the empty view, the favourite star, and
 * the empty result when the events node is removed from the database.
 */
package cz.norsavo.rockforchurchill2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;

import cz.norsavo.rockforchurchill2016.ui.activity.SearchActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 6: the band search by name or description, with its favourite stars. */
public class SearchTest extends AppTest {

    private SearchActivity search;

    /**
     * Setting the text triggers the search; idle() lets it finish before the list's texts are
     * read.
     */
    private List<String> find(String text) {
        ((EditText) search.findViewById(R.id.edit_search)).setText(text);
        idle();
        return texts(search.findViewById(R.id.recycler_view));
    }

    private void startSearch() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
    }

    @Test
    public void descriptionWordFindsTheBandAndItsStarMarksTheFavourite() {
        startSearch();
        List<String> found = find("houslemi");
        assertEquals("Bílá Vrána", found.get(0));
        assertEquals(2, found.size());

        ((RecyclerView) search.findViewById(R.id.recycler_view)).getChildAt(0)
                .findViewById(R.id.check_favorite).performClick();
        assertTrue(preferences().isFavoriteEvent("e02"));
    }

    @Test
    public void searchIgnoresCaseMatchesNamesAndShowsEmptyWithoutMatch() {
        startSearch();
        assertEquals("Agáve Express", find("DECHOVOU").get(0));
        assertEquals("Iron Meadow", find("iron").get(0));
        assertEquals(View.GONE, search.findViewById(R.id.empty).getVisibility());
        assertTrue(find("polka").isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void withNoEventsSearchFindsNothingAndTheScheduleShowsEmpty() {
        DatabaseReference events = FirebaseDatabase.getInstance().getReference().child("events");
        // The stored events are saved first and written back in finally, so later tests still see
        // them even if an assertion here fails.
        JsonElement all = stored(events, JsonElement.class);
        events.setValue(null);
        try {
            startSearch();
            // With no events, the field is expected to stay enabled.
            assertTrue(search.findViewById(R.id.edit_search).isEnabled());
            assertTrue(find("iron").isEmpty());
            logIn(JANA);
            // A main activity started with no events is expected to show its empty view.
            assertEquals(View.VISIBLE, startMain().findViewById(R.id.empty).getVisibility());
        } finally {
            events.setValue(all);
        }
    }
}
