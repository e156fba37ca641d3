/*
 * Deletes a note by its identifier. The request carries only the note id, and executeUseCase
 * passes that id and the use case callback straight to the repository. The repository then reports
 * success or failure on that callback, so this class builds no result of its own. The response
 * type holds a single status string.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class DeleteNote extends UseCase<DeleteNote.RequestValues, DeleteNote.ResponseValue> {

    private final Repository repository;

    public DeleteNote(Repository repository) {
        // Guava's checkNotNull throws NullPointerException for a null repository, so a missing
        // dependency fails when the use case is built rather than on its first execution.
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        // Only the id string reaches the repository, not the request object.
        repository.deleteNote(values.getIdNote(), getUseCaseCallback());
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private final String status;

        public ResponseValue(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        private final String idNote;

        public RequestValues(String idNote) {
            this.idNote = idNote;
        }

        public String getIdNote() {
            return idNote;
        }

        @Override
        public String toString() {
            return "RequestValues{" +
                    "idNote =" + idNote +
                    '}';
        }
    }
}
