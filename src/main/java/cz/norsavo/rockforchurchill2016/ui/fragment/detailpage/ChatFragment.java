/*
 * Runs one chat room screen. onViewCreated binds the views, narrows a Firebase database reference
 * to the room chosen by the fragment arguments, and builds a ChatAdapter from that reference and
 * the presenter's user list, logged user and profile image. RecyclerViewHelper then shows the
 * list, getting its adapter and layout manager back from this fragment through the helper
 * interface. Sending pushes a MessageDto under the room reference, and tapping a message opens its
 * author's profile. The adapter's cleanupListener runs when a new adapter replaces it and in
 * onDestroy.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment.detailpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.MessageDto;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ChatPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IChatView;
import cz.norsavo.rockforchurchill2016.ui.activity.ProfileActivity;
import cz.norsavo.rockforchurchill2016.ui.adapter.ChatAdapter;
import cz.norsavo.rockforchurchill2016.ui.fragment.helper.ItemClickSupport;
import cz.norsavo.rockforchurchill2016.ui.fragment.helper.RecyclerViewHelper;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusSupportFragment;

import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Chat room screen. The room is picked from the fragment arguments Constants.CHAT_TYPE_KEY (a
 * ChatType) and Constants.ITEM_ID (the room id).
 */
@RequiresPresenter(ChatPresenter.class)
public class ChatFragment extends NucleusSupportFragment<ChatPresenter> implements
        IChatView, RecyclerViewHelper.RecyclerViewHelperInterface {

    public static final String TAG = ChatFragment.class.getName();

    /**
     * injected views
     */
    @BindView(R.id.edit_add_message)
    EditText addMessageEditText;

    /**
     * internal helpers
     */
    protected RecyclerViewHelper recyclerViewHelper;

    /**
     * internal variable
     */
    private DatabaseReference chatReference;
    /**
     * Stays null until initChatRoom runs, so onDestroy checks for null before cleanup.
     */
    private ChatAdapter chatAdapter;

    /**
     * Selects the database subtree for the room. PRIVATE and PRESENTATION rooms also need a room
     * id, while PUBLIC is one shared room without an id.
     */
    public enum ChatType {
        PUBLIC,
        PRIVATE,
        PRESENTATION
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Starts at the database root; initFirebaseInstance then moves it down to the room's own
        // node.
        chatReference = FirebaseDatabase.getInstance().getReference();
        // The CHAT_TYPE_KEY argument must be set, because the switch in initFirebaseInstance
        // throws NullPointerException on a null enum.
        ChatType chatRoomType = (ChatType) getArguments().get(Constants.CHAT_TYPE_KEY);
        String chatRoomId = getArguments().getString(Constants.ITEM_ID);
        initFirebaseInstance(chatRoomType, chatRoomId);
        initChatRoom(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        //first hide progress and empty list
        recyclerViewHelper.showProgress(false);
        // recyclerViewHelper is set in onViewCreated, which runs before onResume, so it is not
        // null here.
        recyclerViewHelper.showEmpty(false);
    }

    /**
     * Builds the room path step by step. For example, PRIVATE with id "42" yields root /
     * PRIVATE_CHAT_FIREBASE_REF_SUBDIRECTORY / 42. Any type not matched falls through to the
     * public subtree, and chatRoomId is ignored there.
     */
    private void initFirebaseInstance(ChatType chatRoomType, String chatRoomId) {
        switch (chatRoomType) {
            case PRIVATE:
                chatReference = chatReference.child(Constants.PRIVATE_CHAT_FIREBASE_REF_SUBDIRECTORY).child(chatRoomId);
                break;
            case PRESENTATION:
                chatReference = chatReference.child(Constants.PRESENTATION_CHAT_FIREBASE_REF_SUBDIRECTORY).child(chatRoomId);
                break;
            case PUBLIC:
            default:
                chatReference = chatReference.child(Constants.PUBLIC_CHAT_FIREBASE_REF_SUBDIRECTORY);
                break;
        }
    }

    private void initChatRoom(View view) {
        // A previous adapter is cleaned up before it is replaced, so an old listener is not left
        // running on the reference.
        if (chatAdapter != null) {
            chatAdapter.cleanupListener();
        }
        // chatAdapter is assigned before the helper is attached, so getAdapter() already returns
        // it if the helper asks for it.
        chatAdapter = new ChatAdapter(getActivity(), chatReference, getPresenter().getUserList(),
                getPresenter().getLoggedUser(), getPresenter().getLoggedUserLocalProfileImage());
        recyclerViewHelper = RecyclerViewHelper.attach(this);
        recyclerViewHelper.onViewCreated(view);
        recyclerViewHelper.setEmptyResId(R.layout.view_empty_list);
        recyclerViewHelper.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The clicked position maps to its message author's user id, which is compared
                // with the logged user's id.
                int profileUserId = chatAdapter.getUserId(position);
                Intent profileIntent = new Intent(getActivity(), ProfileActivity.class);
                boolean isLoggedUser = profileUserId == getPresenter().getLoggedUser().getUserId();
                // id 0 opens the logged user's own profile
                profileIntent.putExtra(Constants.USER_ID_EXTRA,
                        isLoggedUser ? 0 : profileUserId);
                startActivity(profileIntent);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (chatAdapter != null) {
            chatAdapter.cleanupListener();
        }
        super.onDestroy();
    }

    @OnClick(R.id.fab_add_message)
    public void onNewMessageClicked() {
        String message = addMessageEditText.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            // TextUtils.isEmpty rejects only null or "", so a message of spaces is still sent.
            MessageDto newMessage = new MessageDto(getPresenter().getLoggedUser().getUserId(),
                    message);
            // push() makes a new child with a unique key under the room, and setValue writes the
            // message there. The input is then cleared for the next message.
            chatReference.push().setValue(newMessage);
            addMessageEditText.setText(null);
        } else {
            //show error message
            addMessageEditText.setError(getString(R.string.empty_message));
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Gives a new vertical, non-reversed layout manager on each call.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return chatAdapter;
    }
}
