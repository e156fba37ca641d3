/*
 * Login use case. executeUseCase hands the request to the repository together with an anonymous
 * LoginCallback. That callback converts the outcome for the UseCase callback: a SessionUser is
 * wrapped in a ResponseValue and passed to onSuccess, while a failure calls onError with no
 * detail. getUseCaseCallback() is read only when the repository answers, not when the request
 * starts.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.DataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Attempt to login a user
 */
public class AttemptLogin
        extends UseCase<AttemptLogin.RequestValues, AttemptLogin.ResponseValue> {

    /**
     * The repository is not null-checked here. A null repository shows up as a
     * NullPointerException only when executeUseCase runs.
     */
    private final Repository repository;

    public AttemptLogin(Repository repository) {
        this.repository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values){
        // Rejects a null request before any repository call is made.
        Preconditions.checkNotNull(values);

        repository.attemptLogin(values, new DataSource.LoginCallback() {

            @Override
            public void success(SessionUser sessionUser) {
                // The ResponseValue constructor rejects null. If the repository reports success
                // with a null user, this line throws and onSuccess is never called.
                ResponseValue responseValue = new ResponseValue(sessionUser);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError() {
                getUseCaseCallback().onError();
            }
        });
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private final SessionUser data;

        ResponseValue(SessionUser data) {
            this.data = checkNotNull(data);
        }

        public SessionUser getData() {
            return data;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * The constructor requires a non-null key, but an empty string is accepted.
         */
        private final String key;

        public RequestValues(String key) {
            // The failure message of the NullPointerException reads "pass can't be null".
            this.key = checkNotNull(key, "pass can't be null");
        }

        public String getKey() {
            return key;
        }

        /**
         * Includes the key itself in the output text.
         */
        @Override
        public String toString() {
            return "RequestValues{" +
                    "key='" + key + '\'' +
                    '}';
        }
    }
}
