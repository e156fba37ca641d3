/*
 * Shows one conversation and sends messages over a socket.io socket shared through App. The
 * contact's name and id come from the arguments. onStart asks the presenter for the signed-in
 * user, and saveUserData then stores its id, requests the saved history and connects the socket.
 * History arrives in showConversation and live messages through the MESSAGE listener; both change
 * the list handed to the adapter. Pressing done on the keyboard emits the typed text.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.adapter.MessageAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Message;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;

public class ChatRoomFragment extends Fragment implements TextView.OnEditorActionListener,
        Contract.RoomView {

    private static final String TAG = "ChatRoomFragment";
    /**
     * Event name used both to emit a sent message and to listen for incoming ones.
     */
    public static final String MESSAGE = "mensage";

    private RecyclerView recyclerView;
    private EditText editText;
    private MessageAdapter mAdapter;
    /**
     * Backing list handed to the adapter in onAttach; every change to it here is followed by an
     * adapter notification.
     */
    private List<Message> mMessages = new ArrayList<>();
    private Contract.RoomPresenter presenter;

    private String contactUsername ="";
    /**
     * Signed-in user's id, empty until saveUserData runs; attemptSend does nothing while it is
     * empty.
     */
    private String idUser ="";
    private String contactIdUser ="";


    private Socket mSocket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_room_fragment, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The socket only exists once the user data has been loaded
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = getArguments();

        if(b != null){
            contactUsername = b.getString("username");
            contactIdUser = b.getString("id_user");
        }
        initViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The next start registers the listeners again in initSocket, so they come off here.
        if (mSocket != null) {
            mSocket.off(MESSAGE, onNewMessage);
            mSocket.off("connect", onConnected);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The adapter is built here because onAttach runs before onViewCreated, where initViews
        // attaches it to the list.
        mAdapter = new MessageAdapter(mMessages);

        if (context instanceof Activity){
        }

    }

    private void initViews(View view){
        recyclerView = view.findViewById(R.id.chat_list);

        mAdapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);

        editText = view.findViewById(R.id.send_message);
        editText.setOnEditorActionListener(this);

        BaseActivity baseActivity = (BaseActivity) getActivity();

        if(baseActivity != null){
            TextView title        = baseActivity.findViewById(R.id.title);
            title.setText(contactUsername);
            ImageView configIcon = baseActivity.findViewById(R.id.icon_menu_chat);
            configIcon.setVisibility(View.GONE);
            // Back from a room returns to the contact list, with a fresh ChatPresenter whose
            // constructor hands itself to the new fragment.
            baseActivity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    Fragment newFragment = new ChatFragment();
                    new ChatPresenter(Injection.provideUseCaseHandler(), (ChatFragment)newFragment,
                            Injection.provideCheckSessionUseCase(App.getContext()),
                            Injection.provideGetContactsUseCase(App.getContext()));

                    App.navigateToView(getActivity().getSupportFragmentManager(), newFragment);

                }
            });
        }
    }

    /**
     * Appends one message and notifies only the new last position, so the list is never empty when
     * scrollToBottom runs from here.
     */
    private void addMessage(String sender, String receiver, String mensage){
        mMessages.add(new Message.Builder(sender)
                .receiver(receiver)
                .message(mensage).build());
        mAdapter.notifyItemInserted( mMessages.size() - 1);
        scrollToBottom();
    }

    private Emitter.Listener onConnected = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i("socket", "socket");
        }
    };

    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The list and adapter are changed on the UI thread, so the work is posted there; with
            // no activity the message is dropped.
            if(getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Messages with any other argument count are dropped. The order read here
                        // matches what attemptSend emits: text, receiver id, sender id.
                        if (args.length == 3) {
                            String message = (String) args[0];
                            String id = (String) args[1];
                            String sender = (String) args[2];

                            addMessage(sender, id, message);
                        }
                    }
                });
            }
        }
    };

    private void attemptSend() {
        // idUser is only set in saveUserData, which then calls initSocket, so this check also
        // keeps the socket from being used before it is assigned.
        if (idUser.isEmpty()) return;
        if (contactIdUser.isEmpty()) return;
        if (!mSocket.connected()) return;

        String message = editText.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            editText.requestFocus();
            return;
        }

        // The list is not changed here; messages enter it only through onNewMessage or
        // showConversation.
        editText.setText("");
        mSocket.emit(MESSAGE, message, contactIdUser, idUser);

    }

    private void scrollToBottom() {
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            attemptSend();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Override
    public void setPresenter(Contract.RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void saveUserData(SessionUser userData) {
        idUser = userData.getId();
        mAdapter.setIdUser(idUser);

        presenter.getConversations(idUser,contactIdUser);
        initSocket();
    }

    private void initSocket(){
        // Listeners are added before connect, so events that arrive right after connecting reach
        // them; the user id is then sent with the "enlinea" event.
        App app = (App)getActivity().getApplication();
        mSocket = app.getSocket();
        mSocket.on(MESSAGE, onNewMessage);
        mSocket.on("connect", onConnected);
        mSocket.connect();
        mSocket.emit("enlinea", idUser);
    }

    @Override
    public void showError(int resMessages) {
        FancyToast.makeText(getContext(), getString(resMessages), Toast.LENGTH_SHORT,
                FancyToast.ERROR, false).show();
    }

    @Override
    public void showConversation(Collection<Message> messages) {
        // An empty history leaves the current list as it is; any other replaces the whole list.
        if(!messages.isEmpty()) {
            mMessages.clear();
            mMessages.addAll(messages);
            mAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }
}
