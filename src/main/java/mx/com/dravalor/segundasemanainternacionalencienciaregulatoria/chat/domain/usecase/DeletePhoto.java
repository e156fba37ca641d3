/*
 * Asks the repository to delete the photo named by the request's id. The repository receives both
 * the request and this use case's callback and reports the outcome through it. The response has no
 * fields, so success is signalled only by that callback firing.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class DeletePhoto extends UseCase<DeletePhoto.RequestValues, DeletePhoto.ResponseValue> {
    private final Repository repository;

    public DeletePhoto(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        this.repository.deletePhoto(values, getUseCaseCallback());
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * No constructor sets it, so it stays null unless setId is called before execution.
         */
        private String id;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return "RequestValues{" +
                    "id='" + id + '\'' +
                    '}';
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

    }
}
