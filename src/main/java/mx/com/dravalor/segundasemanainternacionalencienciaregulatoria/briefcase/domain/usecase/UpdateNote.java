/*
 * Updates an existing note. The request wraps the Note, and executeUseCase passes the whole
 * request and the use case callback to the repository. The repository reports success with a
 * ResponseValue wrapping a Note, or reports an error, on that callback.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class UpdateNote extends UseCase<UpdateNote.RequestValues, UpdateNote.ResponseValue> {

    private final Repository repository;

    public UpdateNote(Repository repository) {
        // checkNotNull throws NullPointerException for a null repository at construction time.
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        // The request object is forwarded as is, so the repository reads the note through getNote.
        repository.updateNote(values, getUseCaseCallback());
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private Note note;

        public ResponseValue(Note note) {
            this.note = note;
        }

        public Note getNote() {
            return note;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        private final Note note;

        public RequestValues(Note note) {
            this.note = note;
        }

        public Note getNote() {
            return note;
        }
    }
}
