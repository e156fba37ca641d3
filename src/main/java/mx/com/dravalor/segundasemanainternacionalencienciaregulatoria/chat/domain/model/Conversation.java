package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model;

import java.util.List;

/**
 * The chat service's answer with the messages between two users, oldest first. Keys match the
 * field names.
 */
public class Conversation {

    private List<ConversationBean> conversations;

    public List<ConversationBean> getConversations() {
        return conversations;
    }

    @Override
    public String toString() {
        return "Conversation{" +
                "conversations=" + (conversations == null ? 0 : conversations.size()) +
                '}';
    }

    /**
     * One message of the conversation.
     */
    public static class ConversationBean {

        private String idUserSender;
        private String idUserReceiver;
        private String message;

        public String getIdUserSender() {
            return idUserSender;
        }

        public String getIdUserReceiver() {
            return idUserReceiver;
        }

        public String getMessage() {
            return message;
        }
    }
}
