/*
 * Fetches the messages exchanged between two users. A RequestValues built with the current user's
 * id and a contact's id is handed to the repository along with this use case's callback. The
 * repository answers with a ResponseValue wrapping the collection of Message objects.
 * RequestValues cannot change after construction, so each pair of users needs a new one.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase;

import com.google.common.base.Preconditions;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Message;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class GetConversation extends UseCase<GetConversation.RequestValues, GetConversation.ResponseValue> {
    private final Repository repository;

    public GetConversation(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        this.repository.getConversation(values, getUseCaseCallback());
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Both are fixed at construction with no setters, and null is not rejected here.
         */
        private final String idUser, contactIdUser;

        public RequestValues(String idUser, String contactIdUser) {
            this.idUser = idUser;
            this.contactIdUser = contactIdUser;
        }

        public String getIdUser() {
            return idUser;
        }

        public String getContactIdUser() {
            return contactIdUser;
        }

        @Override
        public String toString() {
            return "RequestValues{" +
                    "idUser='" + idUser + '\'' +
                    ", contactIdUser='" + contactIdUser + '\'' +
                    '}';
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        private Collection<Message> conversations;

        /**
         * Holds a collection of Message.
         */
        public ResponseValue(Collection<Message> conversations) {
            // Stores the collection reference as given; getConversations returns that same object.
            this.conversations = conversations;
        }

        public Collection<Message> getConversations() {
            return conversations;
        }
    }
}
