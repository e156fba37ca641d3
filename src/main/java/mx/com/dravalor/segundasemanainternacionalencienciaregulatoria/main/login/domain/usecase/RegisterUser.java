/*
 * Registration use case. It passes the request and its own UseCase callback straight to the
 * repository, so whatever the repository reports through that callback reaches callers unchanged.
 * There is no intermediate callback as in AttemptLogin or SendPollData. Construction requires a
 * non-null repository.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.RegisterItem;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Class to manage the access post for registration
 */
public class RegisterUser extends UseCase<RegisterUser.RequestValues, RegisterUser.ResponseValue>{

    private final Repository repository;

    public RegisterUser(Repository repository) {
        this.repository = checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        // The request itself is not null-checked here. A non-null RequestValues always holds a
        // non-null registerItem, because its constructor enforces that.
        repository.registerUser(values, getUseCaseCallback());
    }

    public static class RequestValues implements UseCase.RequestValues {

        private final RegisterItem registerItem;

        public RequestValues(RegisterItem registerItem) {
            this.registerItem = checkNotNull(registerItem);
        }

        public RegisterItem getRegisterItem() {
            return registerItem;
        }

        /**
         * Calling registerItem.toString() directly cannot hit a null here, because the constructor
         * rejected a null item.
         */
        @Override
        public String toString() {
            return "RequestValues{" +
                    "registerItem=" + registerItem.toString() +
                    '}';
        }
    }


    public static class ResponseValue implements UseCase.ResponseValue {

        private final String status;

        /**
         * The status must be non-null, or a NullPointerException is thrown.
         */
        public ResponseValue(String status) {
            this.status = checkNotNull(status);
        }

        public String getStatus() {
            return status;
        }
    }

}
