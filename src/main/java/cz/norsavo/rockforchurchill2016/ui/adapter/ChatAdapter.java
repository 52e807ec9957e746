/*
 * Mirrors the messages stored under a Firebase location into a RecyclerView of chat rows. The
 * constructor attaches a ChildEventListener that appends, replaces or removes entries in two
 * index-aligned lists, one of message keys and one of message objects, and notifies the adapter of
 * each change, so rows appear in the order additions arrive. Binding a row looks up the writer
 * among the supplied users and the logged-in user to show a name, a text colour and a profile
 * picture. The listener stays attached until cleanupListener is called.
 */
package cz.norsavo.rockforchurchill2016.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.MessageDto;
import cz.norsavo.rockforchurchill2016.domain.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    public static final String TAG = ChatAdapter.class.getName();

    /**
     * Holds the three row views found once per inflated item_message layout, so binding does not
     * search the view tree again.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {

        public TextView username;
        public TextView messageContent;
        public CircleImageView imageUserProfile;

        public ChatViewHolder(View itemView) {
            super(itemView);

            username = (TextView) itemView.findViewById(R.id.message_user_name);
            messageContent = (TextView) itemView.findViewById(R.id.message_content);
            imageUserProfile = (CircleImageView) itemView.findViewById(R.id.image_user_profile);
        }
    }

    private Context context;
    /**
     * Kept index-aligned with messages: the key at position i identifies the message at position
     * i, which lets change and removal events find their row by key.
     */
    private List<String> messageIds = new ArrayList<>();
    private List<MessageDto> messages = new ArrayList<>();

    /**
     * Other participants; the logged-in user is appended to a copy of this list at bind time, not
     * stored in it.
     */
    private List<User> userList = new ArrayList<>();
    private User loggedUser;

    private DatabaseReference databaseReference;
    private ChildEventListener childEventListener;

    /**
     * Picture bytes for the logged-in user, preferred over the remote profile URL when non-null
     * and non-empty.
     */
    private byte[] loggedUserLocalProfileImage;

    public ChatAdapter(Context context, DatabaseReference ref, List<User> userList, User loggedUser,
                       byte[] loggedUserLocalProfileImage) {
        this.context = context;
        this.databaseReference = ref;
        this.userList = userList;
        this.loggedUser = loggedUser;
        this.loggedUserLocalProfileImage = loggedUserLocalProfileImage;

        // Create child event listener
        ChildEventListener childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                Log.d(TAG, "onChildAdded:" + dataSnapshot.getKey());

                // A new message has been added, add it to the displayed list
                MessageDto message = dataSnapshot.getValue(MessageDto.class);

                // Update RecyclerView
                messageIds.add(dataSnapshot.getKey());
                // Both lists get the new entry at the same end, keeping them aligned; the new row
                // is the last one, e.g. with 3 messages already shown, notifyItemInserted(3).
                messages.add(message);
                notifyItemInserted(messages.size() - 1);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                Log.d(TAG, "onChildChanged:" + dataSnapshot.getKey());

                // A message has changed, use the key to determine if we are displaying this
                // message and if so display the changed message.
                MessageDto newMessage = dataSnapshot.getValue(MessageDto.class);
                String messageKey = dataSnapshot.getKey();

                // indexOf returns -1 for a key that was never added, e.g. a change to a message
                // this adapter never received; such events only log a warning.
                int messageIndex = messageIds.indexOf(messageKey);
                if (messageIndex > -1) {
                    // Replace with the new data
                    messages.set(messageIndex, newMessage);

                    // Update the RecyclerView
                    notifyItemChanged(messageIndex);
                } else {
                    Log.w(TAG, "onChildChanged:unknown_child:" + messageKey);
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.d(TAG, "onChildRemoved:" + dataSnapshot.getKey());

                // A message has been removed, use the key to determine if we are displaying this
                // message and if so remove it.
                String messageKey = dataSnapshot.getKey();

                int messageIndex = messageIds.indexOf(messageKey);
                if (messageIndex > -1) {
                    // Remove data from the list
                    messageIds.remove(messageIndex);
                    messages.remove(messageIndex);

                    // Update the RecyclerView
                    notifyItemRemoved(messageIndex);
                } else {
                    Log.w(TAG, "onChildRemoved:unknown_child:" + messageKey);
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                // A moved child keeps its old row, so the displayed order stays the order of
                // arrival.
                Log.d(TAG, "onChildMoved:" + dataSnapshot.getKey());

                // Moves are not reflected in the displayed list
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "postComments:onCancelled", databaseError.toException());
                // Casts context to Activity to find its content view, so the constructor's context
                // must be an Activity for this failure message to show.
                Snackbar.make(((Activity) context).findViewById(android.R.id.content), R.string.failed_to_load_messages, Snackbar.LENGTH_SHORT).show();
            }
        };
        // Registering in the constructor means events can arrive as soon as the adapter exists,
        // each added child producing a notifyItemInserted.
        ref.addChildEventListener(childEventListener);

        // Store reference to listener so it can be removed on app stop
        this.childEventListener = childEventListener;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        MessageDto message = messages.get(position);
        // Shows the numeric writer id as a fallback; it is replaced by the full name only when a
        // matching user is found below.
        holder.username.setText(String.valueOf(message.getUserId()));
        holder.messageContent.setText(message.getMessage());
        // A recycled row drops the previous writer's picture and shows the default one until a
        // picture is found below.
        Glide.clear(holder.imageUserProfile);
        holder.imageUserProfile.setImageResource(R.drawable.logo);

        // Rows written by the logged-in user get the accent colour and all others the default text
        // colour, decided by comparing ids.
        holder.username
                .setTextColor(ContextCompat.getColor(context, message.getUserId() == loggedUser.getUserId() ? R.color.colorAccent
                        : android.R.color.primary_text_light));

        // With a null or empty userList the lookup is skipped, so even the logged-in user's rows
        // keep the id text and the default picture.
        if (userList != null && !userList.isEmpty()) {

            // Copies the list before appending loggedUser so the caller's userList is not
            // modified.
            List<User> iterableUserList = new ArrayList<>();
            iterableUserList.addAll(userList);
            iterableUserList.add(loggedUser);

            for (User user : iterableUserList) {

                if (user.getUserId() == message.getUserId()) {

                    // display name
                    holder.username.setText(context.getString(R.string.placeholder_with_space, user.getFirstName(), user.getSurname()));

                    // Own messages use the local bytes first; if these are null or empty, the
                    // remote URL branch below is tried.
                    if (user.getUserId() == loggedUser.getUserId() && loggedUserLocalProfileImage != null
                            && loggedUserLocalProfileImage.length > 0) {

                        Glide.with(context).load(loggedUserLocalProfileImage).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.imageUserProfile);

                    } else if (user.getProfileImageUrl() != null && user.getProfileImageUrl().length() > 0) {

                        // Appending the current time in millis makes each bind request a different
                        // URL, so Glide's cache, keyed by that string, does not hand back an
                        // earlier copy of a changed picture.
                        Glide.with(context).load(user.getProfileImageUrl() + "?time=" + new DateTime().getMillis())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageUserProfile);
                    }

                    // Stops at the first user with a matching id; if none matches, the row keeps
                    // the id text and the default picture.
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Returns the writer id of the message at position; a position outside 0..getItemCount()-1
     * throws IndexOutOfBoundsException.
     */
    public int getUserId(int position) {
        return messages.get(position).getUserId();
    }

    public void cleanupListener() {
        if (childEventListener != null) {
            databaseReference.removeEventListener(childEventListener);
        }
    }

}
