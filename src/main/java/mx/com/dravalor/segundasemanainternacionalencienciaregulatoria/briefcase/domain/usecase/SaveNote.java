/*
 * Saves a note. The request wraps the Note plus an optional id, and executeUseCase forwards the
 * whole request with the use case callback to the repository. The repository reports the outcome
 * on that callback, and a successful response wraps a Note.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class SaveNote extends UseCase<SaveNote.RequestValues, SaveNote.ResponseValue> {

    private final Repository repository;

    public SaveNote(Repository repository) {
        // A null repository throws NullPointerException here instead of failing later in
        // executeUseCase.
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        // The repository gets the request rather than the bare Note, so it can read both getNote
        // and getId.
        repository.saveNote(values, getUseCaseCallback());
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private final Note note;

        public ResponseValue(Note note) {
            this.note = note;
        }

        public Note getNote() {
            return note;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Not final and not set by the constructor, so it stays null unless setId is called before
         * the use case runs.
         */
        private String id;
        private final Note note;

        public RequestValues(Note note) {
            this.note = note;
        }

        public Note getNote() {
            return note;
        }

        public void setId(String id){
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
