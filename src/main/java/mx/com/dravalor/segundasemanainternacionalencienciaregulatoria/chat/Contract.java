/*
 * Pairs views with presenters for two chat screens. On the contact list, the presenter loads
 * contacts page by page, and the view shows them, reports whether a session exists, or shows an
 * error. In the room, the presenter fetches the messages between two users, and the view shows
 * them, shows an error or stores the session user.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Contact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Message;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;

public interface Contract {

    interface View extends BaseView<Presenter> {

        /**
         * more tells a further page, appended to the list, apart from a first page that replaces it.
         */
        void showContacts(Collection<Contact> contactList, boolean more);

        void checkSessionBack(boolean hasSession);

        /**
         * messageId is an int resource id, not message text; RoomView's showError takes the same
         * kind of value.
         */
        void showError(int messageId);
    }

    interface Presenter extends BasePresenter {
        void loadContacts(boolean isMore);
    }

    interface RoomView extends BaseView<RoomPresenter> {

        void showConversation(Collection<Message> messages);

        void showError(int messageId);

        void saveUserData(SessionUser res);
    }

    interface RoomPresenter extends BasePresenter {
        /**
         * Takes the current user's id and the contact's id, the two sides of one conversation.
         */
        void getConversations(String idUser, String contactIdUser);
    }
}
