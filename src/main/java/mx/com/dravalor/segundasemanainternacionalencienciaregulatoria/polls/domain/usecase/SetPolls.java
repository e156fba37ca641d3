/*
 * Use case that sends poll answers to the Repository. The request carries a poll id, a JSON string
 * and an optional id, and the repository reports through the use case's callback. ResponseValue
 * holds no data, so success only signals that the call finished.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class SetPolls extends UseCase<SetPolls.RequestValues, SetPolls.ResponseValue> {

    private final Repository repository;

    public SetPolls(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        repository.setPolls(values, getUseCaseCallback());
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        public ResponseValue() {}

    }

    /**
     * idPoll and json are fixed at construction; id can be set later and stays null until setId is
     * called.
     */
    public static class RequestValues implements UseCase.RequestValues {

        private final String idPoll;
        private final String json;
        private String id;

        public RequestValues(String idPoll, String json) {
            this.idPoll = idPoll;
            this.json = json;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdPoll() {
            return idPoll;
        }

        public String getJson() {
            return json;
        }

        public String getId() {
            return id;
        }

        /**
         * Prints all three fields, including the whole JSON payload.
         */
        @Override
        public String toString() {
            return "RequestValues{" +
                    "idPoll='" + idPoll + '\'' +
                    ", json='" + json + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
