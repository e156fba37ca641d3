/*
 * Use case that hands the session check to the repository, passing it the callback from
 * getUseCaseCallback so the repository reports its result straight to the caller. The request
 * carries no data, and the response only wraps the SessionUser.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;

public class CheckSession extends UseCase<CheckSession.RequestValues, CheckSession.ResponseValue> {

    private final Repository repository;

    public CheckSession(Repository repository) {
        this.repository = repository;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // requestValues is not read, since the check needs no input.
        repository.checkSession(getUseCaseCallback());
    }


    public static class RequestValues implements UseCase.RequestValues {

        public RequestValues() {
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {
        private final SessionUser session;

        public ResponseValue(SessionUser session) {
            this.session = session;
        }

        public SessionUser getSession() {
            return session;
        }

    }

}
