package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.BuildConfig;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Contact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

/** Contacts and chat room, signed in as one of two users new to the stand-in server. */
public class ChatTest extends AppTestCase {

    /** The App's socket, connected by the last room opened, is left for the next test closed. */
    @After
    public void closeSocket() {
        ((App) RuntimeEnvironment.getApplication()).getSocket().disconnect();
    }

    /** Signs the user in as the app keeps it, and opens the chat as home's panel does. */
    static ActivityController<BaseActivity> openChat(SessionUser user) {
        LocalDataSource local = LocalDataSource.getInstance(RuntimeEnvironment.getApplication());
        local.destroySession();
        local.saveSession(user);
        return openScreen(6, R.string.title_chat);
    }

    static Fragment screen(BaseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Scrolls the contacts down, as one looking for a newcomer does, until the name shows; its row. */
    static View contactRow(RecyclerView list, String name) {
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(R.id.name);
                if (name.equals(shown.getText().toString())) row[0] = list.getChildAt(i);
            }
            if (row[0] == null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Texts of one kind of bubble (received: bubble, sent: bubble2) on the room's rows. */
    static List<String> bubbles(BaseActivity activity, int bubble) {
        RecyclerView list = activity.findViewById(R.id.chat_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(bubble);
            if (view.getVisibility() == View.VISIBLE) texts.add(view.getText().toString());
        }
        return texts;
    }

    static void openRoom(BaseActivity activity, SessionUser contact) {
        contactRow(activity.findViewById(R.id.contact_list), contact.getName()).performClick();
        waitFor(() -> screen(activity) instanceof ChatRoomFragment);
        assertEquals(contact.getName() + " Prueba", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void contactsOpenARoomWhereMessagesGoBothWaysAndStay() throws Exception {
        SessionUser me = newUser("Ana");
        SessionUser other = newUser("Beto");
        // The contact's photo, uploaded as a profile uploads it (a 1x1 PNG), shows on its row.
        post("POST/?source1=upload", "source1=iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk%2BM9QDwADhgGAWjR9awAAAABJRU5ErkJggg%3D%3D"
                + "&source2=" + other.getId() + "_pic.png");
        ActivityController<BaseActivity> controller = openChat(me);
        BaseActivity activity = controller.get();
        picture(contactRow(activity.findViewById(R.id.contact_list), other.getName()).findViewById(R.id.photo));
        openRoom(activity, other);
        Socket appSocket = ((App) activity.getApplication()).getSocket();
        waitFor(appSocket::connected);

        // The other user is on line in a client of its own; what it sends goes through the server.
        List<String> otherGot = new CopyOnWriteArrayList<>();
        IO.Options options = new IO.Options();
        options.forceNew = true;
        Socket otherSocket = IO.socket(BuildConfig.URL_NODE, options);
        otherSocket.on(ChatRoomFragment.MESSAGE, args -> otherGot.add((String) args[0]));
        otherSocket.connect();
        try {
            otherSocket.emit("enlinea", other.getId());
            otherSocket.emit(ChatRoomFragment.MESSAGE, "Hola", me.getId(), other.getId());
            waitFor(() -> bubbles(activity, R.id.bubble).contains("Hola"));

            EditText field = activity.findViewById(R.id.send_message);
            field.setText("Hola, ¿qué tal?");
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            waitFor(() -> otherGot.contains("Hola, ¿qué tal?"));
            waitFor(() -> bubbles(activity, R.id.bubble2).contains("Hola, ¿qué tal?"));
        } finally {
            otherSocket.disconnect();
        }

        // Back to the contacts and into the room again: the server kept the conversation.
        activity.findViewById(R.id.icon_back).performClick();
        waitFor(() -> screen(activity) instanceof ChatFragment);
        openRoom(activity, other);
        waitFor(() -> bubbles(activity, R.id.bubble2).size() == 1);
        assertEquals("[Hola]", bubbles(activity, R.id.bubble).toString());
        assertEquals("[Hola, ¿qué tal?]", bubbles(activity, R.id.bubble2).toString());

        // Left and come back to, the room shows its history again, and what is sent then comes
        // back once.
        controller.pause().stop().restart().resume();
        EditText field = activity.findViewById(R.id.send_message);
        field.setText("¿Sigues ahí?");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> bubbles(activity, R.id.bubble2).contains("¿Sigues ahí?"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Hola, ¿qué tal?, ¿Sigues ahí?]", bubbles(activity, R.id.bubble2).toString());
        controller.pause().stop().destroy();

        // And the other user sees the same conversation from its side.
        BaseActivity otherActivity = openChat(other).get();
        openRoom(otherActivity, me);
        waitFor(() -> bubbles(otherActivity, R.id.bubble).size() == 2);
        assertEquals("[Hola, ¿qué tal?, ¿Sigues ahí?]", bubbles(otherActivity, R.id.bubble).toString());
        assertEquals("[Hola]", bubbles(otherActivity, R.id.bubble2).toString());
    }

    @Test
    public void pullToRefreshStartsAgainFromTheFirstPage() {
        String contacts = "GET/?source1=usuario&source2=getu";
        while (post(contacts, "source1=&source2=20").equals("[]")) newUser("Otro");
        Contact first = new Gson().fromJson(post(contacts, "source1=&source2=0"), Contact[].class)[0];
        SessionUser me = newUser("Ana");
        int all = 0;
        for (int page = 0, size = 20; size == 20; page += 20) {
            size = new Gson().fromJson(post(contacts, "source1=" + me.getId() + "&source2=" + page), Contact[].class).length;
            all += size;
        }
        int everyone = all;
        BaseActivity activity = openChat(me).get();
        RecyclerView list = activity.findViewById(R.id.contact_list);
        // Scrolled to the end, page after page comes.
        scrollUntil(list, everyone);

        // Pulled down, the list starts again from the first contact.
        ((ChatFragment) screen(activity)).onRefresh();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        list.scrollToPosition(0);
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        TextView top = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.name);
        assertEquals(first.getName(), top.getText().toString());


        // Scrolled to the end again, the later pages come again.
        scrollUntil(list, everyone);
    }

    private static void scrollUntil(RecyclerView list, int count) {
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == count
                    && list.getLayoutManager().findViewByPosition(count - 1) != null;
        });
    }
}
