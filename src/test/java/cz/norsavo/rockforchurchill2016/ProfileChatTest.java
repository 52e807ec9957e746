/*
 * Covers the profile screen for the logged-in user and for another user, an avatar picked from the
 * gallery, and the chat fragment backed by the Firebase Realtime Database. Chat tests write
 * messages straight to the database with post(), read them back with sent() and type into the
 * fragment with send(). Each helper waits with idle() so listeners have fired before the test
 * asserts. Every chat test uses a room id from freshRoom(), so messages left in the database by
 * other tests do not show up in its room.
 */
package cz.norsavo.rockforchurchill2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import cz.norsavo.rockforchurchill2016.domain.dto.MessageDto;
import cz.norsavo.rockforchurchill2016.ui.activity.ProfileActivity;
import cz.norsavo.rockforchurchill2016.ui.fragment.detailpage.ChatFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.detailpage.ChatFragment.ChatType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 14 and 15: the profile screen and the chat. */
public class ProfileChatTest extends AppTest {

    /**
     * JSON for a second user with id 2, passed to logIn to switch the logged-in user.
     */
    private static final String PETR = "{\"userId\":2,\"firstName\":\"Petr\",\"surname\":\"Svoboda\"}";

    /**
     * Counter used by freshRoom(). It is static, so it keeps counting across the test instances of
     * one run.
     */
    private static int rooms;

    /**
     * A null userId leaves the extra out, which is expected to open the logged-in user's own
     * profile.
     */
    private static ProfileActivity profile(Integer userId) {
        Intent intent = new Intent();
        if (userId != null) {
            intent.putExtra("user_id_extra", userId);
        }
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void ownProfileShowsTheUserAndThePictureMenu() {
        logIn(JANA);
        ProfileActivity activity = profile(null);
        assertTrue(texts(activity.findViewById(R.id.main_content)).containsAll(List.of("Jana Nováková",
                "jana.novakova@example.com", "Fotografka", "Rock for Churchill")));
        assertTrue(visible(activity, R.id.menu_floating_action));
        // The user's own profile shows neither the chat container nor a ChatFragment.
        assertFalse(visible(activity, R.id.layout_chat_fragment_container));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ChatFragment"));
    }

    @Test
    public void otherUsersProfileShowsThemWithAPrivateChatRoomHigherIdFirst() {
        logIn(JANA);
        ProfileActivity activity = profile(2);
        assertTrue(texts(activity.findViewById(R.id.main_content)).containsAll(List.of("Petr Svoboda",
                "petr.svoboda@example.com", "Zvukař", "Stage Crew s.r.o.")));
        assertFalse(visible(activity, R.id.menu_floating_action));
        Bundle chat = activity.getSupportFragmentManager().findFragmentByTag("ChatFragment").getArguments();
        // The private room key puts the higher user id first. Users 2 and 1 give "2;1" whichever
        // of them opens the room, as the second check, with PETR viewing user 1, confirms.
        assertEquals("2;1", chat.getString("item_id_key"));
        assertEquals(ChatType.PRIVATE, chat.get("chat_type_key"));

        logIn(PETR);
        chat = profile(1).getSupportFragmentManager().findFragmentByTag("ChatFragment").getArguments();
        assertEquals("2;1", chat.getString("item_id_key"));
    }

    @Test
    public void avatarPickedFromTheGalleryIsStoredAndShown() throws InterruptedException {
        logIn(JANA);
        // Kept as a controller so the activity can be paused and resumed around the result, as
        // happens when a picker returns.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity activity = controller.get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG bytes under this content URI, so the activity can open the picked
        // picture through its content resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        controller.pause();
        // onActivityResult is called between pause and resume, the same order Android uses when a
        // started activity returns a result.
        activity.onActivityResult(89, Activity.RESULT_OK, new Intent().setData(picture));
        controller.resume();
        assertNotNull(preferences().getProfileImage());
        assertTrue(showsPicture((ImageView) activity.findViewById(R.id.img_profile_avatar)));
    }

    /** A chat room of the given type shown in the main screen, on a fresh room id. */
    private static ChatFragment chat(ChatType type, String roomId) {
        // Puts the chat type and room id under the same argument keys the profile screen uses for
        // its private chat.
        logIn(JANA);
        Bundle args = new Bundle();
        args.putSerializable("chat_type_key", type);
        args.putString("item_id_key", roomId);
        return show(startMain(), ChatFragment.class, args);
    }

    private static String freshRoom() {
        // nanoTime plus the counter keeps ids distinct even if two calls see the same nanoTime
        // value.
        return "test-room-" + System.nanoTime() + "-" + rooms++;
    }

    private static void post(String room, int userId, String text) {
        // push() stores the message under a newly generated child key, so repeated posts add
        // messages rather than overwrite one.
        FirebaseDatabase.getInstance().getReference().child(room).push().setValue(new MessageDto(userId, text));
        idle();
    }

    /**
     * Reads the room once and returns each message as userId:text, for example 1:Těším se!. The
     * list is filled inside the callback, so it is only complete after idle(). Its order follows
     * the map and is not fixed, which is why callers only use contains or isEmpty.
     */
    private static List<String> sent(String room) {
        List<String> texts = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child(room).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Map<String, MessageDto> messages = snapshot.getValue(new GenericTypeIndicator<Map<String, MessageDto>>() {});
                // A room with no messages gives null, which leaves the list empty.
                if (messages != null) {
                    messages.values().forEach(m -> texts.add(m.getUserId() + ":" + m.getMessage()));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return texts;
    }

    private static void send(ChatFragment chat, String text) {
        ((EditText) chat.getView().findViewById(R.id.edit_add_message)).setText(text);
        // The button sends whatever the field holds at the moment of the click.
        chat.getView().findViewById(R.id.fab_add_message).performClick();
        idle();
    }

    @Test
    public void chatShowsLiveMessagesAndSendsANewOne() {
        String eventId = freshRoom();
        String room = "presentation-chat/" + eventId;
        // This message is posted before the fragment opens, so it must show on load. The second
        // one, posted afterwards, checks live updates.
        post(room, 2, "Kdy začínáte?");
        ChatFragment chat = chat(ChatType.PRESENTATION, eventId);
        assertTrue(texts(chat.getView()).contains("Kdy začínáte?"));
        post(room, 2, "Už ladíme.");
        assertTrue(texts(chat.getView()).contains("Už ladíme."));

        send(chat, "Těším se!");
        assertTrue(texts(chat.getView()).contains("Těším se!"));
        // The sent message is expected under the presentation room with user id 1, the logged-in
        // JANA.
        assertTrue(sent(room).contains("1:Těším se!"));
        // After a successful send, the field is expected to be cleared.
        assertEquals("", ((EditText) chat.getView().findViewById(R.id.edit_add_message)).getText().toString());
    }

    @Test
    public void emptyMessageIsRefused() {
        String eventId = freshRoom();
        ChatFragment chat = chat(ChatType.PRESENTATION, eventId);
        send(chat, "");
        // An empty text puts the empty-message error on the field and writes nothing to the room.
        assertEquals(chat.getString(R.string.empty_message),
                ((EditText) chat.getView().findViewById(R.id.edit_add_message)).getError().toString());
        assertTrue(sent("presentation-chat/" + eventId).isEmpty());
    }

    @Test
    public void chatRoomIsChosenByItsType() {
        String text = "Veřejně " + freshRoom();
        // The public chat is read from one fixed path, public-chat, whatever room id is passed. So
        // the text carries a fresh id to tell it apart from earlier messages there.
        send(chat(ChatType.PUBLIC, freshRoom()), text);
        assertTrue(sent("public-chat").contains("1:" + text));

        String roomId = freshRoom();
        send(chat(ChatType.PRIVATE, roomId), "Soukromě");
        // Private and presentation chats each put the room id under their own path prefix.
        assertTrue(sent("private-chat/" + roomId).contains("1:Soukromě"));
    }

    @Test
    public void tapOnAMessageOpensItsWritersProfile() {
        String eventId = freshRoom();
        post("presentation-chat/" + eventId, 2, "Petr píše");
        post("presentation-chat/" + eventId, 1, "Jana píše");
        ChatFragment chat = chat(ChatType.PRESENTATION, eventId);
        RecyclerView list = chat.getView().findViewById(R.id.recycler_view);
        // Rows follow posting order. Petr's row opens user 2, while the row written by the
        // logged-in user 1 is expected to pass 0.
        int[] expectedIds = {2, 0};
        for (int row = 0; row < 2; row++) {
            list.getChildAt(row).performClick();
            Intent opened = shadowOf(chat.getActivity()).getNextStartedActivity();
            assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(expectedIds[row], opened.getIntExtra("user_id_extra", -1));
        }
    }
}
