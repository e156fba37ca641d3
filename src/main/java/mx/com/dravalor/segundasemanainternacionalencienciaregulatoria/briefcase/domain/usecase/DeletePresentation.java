/*
 * Deletes a presentation. Unlike the note deletion, it forwards the whole request object, which
 * wraps a Presentation, to the repository together with the use case callback. The repository
 * reports the outcome on that callback. The response type carries a status string.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class DeletePresentation extends UseCase<DeletePresentation.RequestValues, DeletePresentation.ResponseValue> {

    private final Repository repository;

    public DeletePresentation(Repository repository) {
        // checkNotNull rejects a null repository at construction, so executeUseCase can call it
        // without a check.
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        // The request object itself, not the extracted Presentation, is what the repository
        // receives.
        repository.deletePresentation(values, getUseCaseCallback());
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private final String status;

        public ResponseValue(String status) {
            this.status = status;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        private final Presentation presentation;

        public RequestValues(Presentation presentation) {
            this.presentation = presentation;
        }

        public Presentation getPresentation() {
            return presentation;
        }
    }
}
