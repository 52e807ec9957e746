package cz.norsavo.rockforchurchill2016;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.model.User;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared ground of the tests: the app as Robolectric starts it from the manifest, on the sample
 * database in stubs/ (the build names it in the firebase.database.file property).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Jana Nováková (user 1) and Petr Svoboda (user 2) of the sample database. */
    protected static final String JANA = "{\"userId\":1,\"firstName\":\"Jana\",\"surname\":\"Nováková\","
            + "\"email\":\"jana.novakova@example.com\",\"job\":\"Fotografka\",\"company\":\"Rock for Churchill\"}";

    /** Also runs what is left posted, such as ButterKnife's re-enabling of clicks after a tap. */
    @After
    public void resetClockAndIdle() {
        DateTimeUtils.setCurrentMillisSystem();
        idle();
    }

    /** Runs what the app posted to the main thread, database answers included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, running the main thread's work, until Glide (which decodes on its own threads) shows a picture. */
    protected static boolean showsPicture(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof GlideDrawable); i++) {
            Thread.sleep(10);
            idle();
        }
        return view.getDrawable() instanceof GlideDrawable;
    }

    /** The value stored at a database path, as the given type (null when absent). */
    protected static <T> T stored(DatabaseReference ref, Class<T> type) {
        List<T> value = new ArrayList<>();
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.add(snapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value.get(0);
    }

    /** Festival time, in the festival's zone (the build runs the tests in Europe/Prague). */
    protected static void setClock(int month, int day, int hour) {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2018, month, day, hour, 0).getMillis());
    }

    protected static DataPreferences preferences() {
        return new DataPreferences((App) RuntimeEnvironment.getApplication());
    }

    protected static void logIn(String userJson) {
        preferences().saveLoggedUser(new Gson().fromJson(userJson, User.class));
    }

    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Shows a section in the main screen's container, as its drawer does, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T show(MainActivity activity, Class<T> section, android.os.Bundle args) {
        activity.replaceFragment(section.getName(), args);
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(section.getName());
    }

    /** The texts of the visible text views under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
