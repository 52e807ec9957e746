/*
 * Opens DetailActivity for a band key and checks the title, description, time, place labels and
 * YouTube button. It also covers the favourite button with its one-time tutorial dialog and the
 * three-page ViewPager with its files and chat pages. detail() builds the launch extras with
 * DetailPresenter.getArguments, so they match what the presenter reads. text() and page() then
 * look into the built activity.
 */
package cz.norsavo.rockforchurchill2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailPresenter;
import cz.norsavo.rockforchurchill2016.ui.activity.DetailActivity;
import cz.norsavo.rockforchurchill2016.ui.fragment.detailpage.ChatFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.detailpage.FileFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7 and 16: a band's detail with its info page, favourite button, files and chat pages. */
public class DetailTest extends AppTest {

    /**
     * setup() runs the full create, start and resume cycle. idle() then lets loaded data reach the
     * views before the caller reads them.
     */
    private static DetailActivity detail(String eventKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtras(DetailPresenter.getArguments(eventKey));
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBandWithItsInfoPage() {
        DetailActivity activity = detail("e03");
        assertEquals("Cizí Zvuky", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Experimentální alternativa z Brna, která míchá elektroniku s živými bicími.",
                text(activity, R.id.txt_description));
        assertEquals("24.08.2018 19:30 – 21:00", text(activity, R.id.txt_time));
        // The place list is expected to hold exactly these two labels, in this order.
        assertEquals(Arrays.asList("B", "HLAVNÍ STAGE"), texts(activity.findViewById(R.id.layout_list_places)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_youtube).getVisibility());

        // A second band, e01, is expected to hide the YouTube button entirely rather than just
        // disable it.
        assertEquals(View.GONE, detail("e01").findViewById(R.id.btn_youtube).getVisibility());
    }

    @Test
    public void favouriteButtonTogglesAfterItsTutorialIsConfirmedOnce() {
        DetailActivity activity = detail("e03");
        // The first press only shows the tutorial. The favourite stays unset until OK is pressed.
        activity.findViewById(R.id.fab_favorite).performClick();
        idle();
        MaterialDialog tutorial = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        assertFalse(preferences().isFavoriteEvent("e03"));

        // Confirming the dialog is what stores the favourite.
        tutorial.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(preferences().isFavoriteEvent("e03"));

        // The second press toggles straight back off and opens no new dialog: the latest dialog is
        // still the first one.
        activity.findViewById(R.id.fab_favorite).performClick();
        assertFalse(preferences().isFavoriteEvent("e03"));
        assertSame(tutorial, ShadowDialog.getLatestDialog());
    }

    @Test
    public void swipingShowsTheFilesPageAndThenTheChat() {
        logIn(JANA);
        DetailActivity activity = detail("e03");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idle();
        Fragment files = page(activity, FileFragment.class);
        // Having the pager as its view's parent shows the page is attached to the pager, not only
        // created.
        assertSame(pager, files.getView().getParent());
        assertEquals(Arrays.asList("PDF", "Technický rider", "Technické požadavky kapely na pódium a zvuk.",
                "PNG", "Stage plan", "Rozmístění nástrojů a monitorů na pódiu."), texts(files.getView()));
        pager.setCurrentItem(2);
        idle();
        assertSame(pager, page(activity, ChatFragment.class).getView().getParent());
    }

    /**
     * Searches all fragments held by the manager, not just the current page, and returns the first
     * match. If none match, it fails the test with an AssertionError.
     */
    private static Fragment page(DetailActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }
}
