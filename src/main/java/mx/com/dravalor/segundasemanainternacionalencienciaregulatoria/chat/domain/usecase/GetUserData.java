/*
 * Reads the session user's data from the repository and returns it through this use case's
 * callback, wrapped in a ResponseValue. The request has no fields, so nothing in it selects a
 * user; every call sends the repository the same empty request.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;

public class GetUserData extends UseCase<GetUserData.RequestValues, GetUserData.ResponseValue> {
    private final Repository repository;

    public GetUserData(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        this.repository.getUserData(values, getUseCaseCallback());
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        /**
         * Holds whatever the repository passes, including null; getUserData returns it unchanged.
         */
        private SessionUser userData;

        public ResponseValue(SessionUser userData) {
            this.userData = userData;
        }

        public SessionUser getUserData(){
            return this.userData;
        }
    }
}
