/*
 * Use case that fetches a Poll. executeUseCase hands the request values and the use case's own
 * callback to the Repository, so the result or error arrives through that callback rather than as
 * a return value. The id in RequestValues is set after construction, and the Poll comes back
 * wrapped in ResponseValue.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.model.Poll;

public class GetPolls extends UseCase<GetPolls.RequestValues, GetPolls.ResponseValue> {

    private final Repository repository;

    public GetPolls(Repository repository) {
        // Fails with NullPointerException at construction when no repository is given, instead of
        // on the first execute.
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(GetPolls.RequestValues values) {
        repository.getPolls(values, getUseCaseCallback());
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private Poll poll;

        public ResponseValue(Poll poll) {
            this.poll = poll;
        }

        public Poll getPoll() {
            return poll;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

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
}
