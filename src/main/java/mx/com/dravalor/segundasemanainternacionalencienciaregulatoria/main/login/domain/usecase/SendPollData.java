/*
 * Poll submission use case. executeUseCase passes the form answers and an optional id to the
 * repository with a SendPollDataCallback. The callback's sent(status) becomes a ResponseValue
 * delivered to onSuccess, and error() becomes onError. Neither the repository, the request nor the
 * returned status is null-checked in this class, unlike the other use cases.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.DataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.FormData;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Sends the poll form data of a user
 */
public class SendPollData
        extends UseCase<SendPollData.RequestValues, SendPollData.ResponseValue> {

    private final Repository repository;

    public SendPollData(Repository repository) {
        this.repository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values){

        // A null request is not rejected here and goes on to the repository as is.
        repository.sendPollData(values, new DataSource.SendPollDataCallback() {
            @Override
            public void sent(String status) {
                ResponseValue responseValue = new ResponseValue(status);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void error() {
                getUseCaseCallback().onError();
            }
        });
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private final String status;

        /**
         * Accepts a null status, unlike RegisterUser.ResponseValue, so callers of getStatus may
         * receive null.
         */
        public ResponseValue(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * formData is fixed and non-null from construction. id is optional: it stays null until
         * setId runs, and toString then prints id='null'.
         */
        private FormData formData;
        private String id;

        public RequestValues(FormData formData) {
            this.formData = checkNotNull(formData);
        }

        public FormData getFormData() {
            return formData;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return "RequestValues{" +
                    "formData=" + formData.toString() +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

}
