/*
 * Sends a photo to the repository for upload, with the request carrying the image as a base64
 * string plus an id. The repository receives the request with this use case's callback and reports
 * the result there. The response has no fields, so a caller learns of the outcome only through
 * that callback.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class UploadPhoto extends UseCase<UploadPhoto.RequestValues, UploadPhoto.ResponseValue> {
    private final Repository repository;

    public UploadPhoto(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        this.repository.uploadPhoto(values, getUseCaseCallback());
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * The encoded image is fixed at construction. The id can change and is null until setId is
         * called, so set it before executing.
         */
        private final String base64;
        private String id;

        public RequestValues(String base64) {
            this.base64 = base64;
        }

        public String getBase64() {
            return base64;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            // The full base64 text is concatenated into the result, so this string grows with the
            // size of the image.
            return "RequestValues{" +
                    "base64='" + base64 + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

    }
}
