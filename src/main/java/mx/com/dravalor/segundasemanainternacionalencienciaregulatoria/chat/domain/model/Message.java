/*
 * Holds one chat message as sender, receiver and text with no setters, so its values stay as
 * built; a Builder takes the sender up front, collects the receiver and text, and copies all three
 * into a new Message.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model;

/**
 * One chat message shown in the room, built with {@link Builder} from a stored conversation or a
 * live socket event.
 */
public class Message {

    private String idUserSender;
    private String idUserReceiver;
    private String message;

    /**
     * Private so that Builder.build is the only way to make a Message and the only place its
     * fields are set.
     */
    private Message() {
    }

    public String getIdUserReceiver() {
        return idUserReceiver;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Message{" +
                "idUserSender='" + idUserSender + '\'' +
                ", idUserReceiver='" + idUserReceiver + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public static class Builder {
        private final String mIdUserSender;
        private String mIdUserReceiver;
        private String mMessage;

        /**
         * The sender is required here; receiver and text stay null unless their methods are called
         * before build.
         */
        public Builder(String idUserSender) {
            mIdUserSender = idUserSender;
        }

        /**
         * Returns this builder so calls chain, as in new
         * Builder(a).receiver(b).message(t).build().
         */
        public Builder receiver(String idUserReceiver) {
            mIdUserReceiver = idUserReceiver;
            return this;
        }

        public Builder message(String message) {
            mMessage = message;
            return this;
        }

        /**
         * Each call makes a new Message from the current values, so later receiver or message
         * calls do not change messages already built.
         */
        public Message build() {
            Message message = new Message();
            message.idUserSender = mIdUserSender;
            message.idUserReceiver = mIdUserReceiver;
            message.message = mMessage;
            return message;
        }
    }
}
