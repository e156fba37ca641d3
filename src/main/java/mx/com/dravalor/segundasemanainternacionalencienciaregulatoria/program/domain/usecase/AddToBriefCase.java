/*
 * Use case that hands a Program to the repository to be added to the brief case. It passes the
 * request and its own callback straight through, so the repository reports the result. The
 * response carries no data.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;

public class AddToBriefCase extends UseCase<AddToBriefCase.RequestValues, AddToBriefCase.ResponseValue> {
    private final Repository repository;

    public AddToBriefCase(Repository repository){
        // A null repository fails here with NullPointerException rather than on first execution.
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        repository.addToBriefCase(values, getUseCaseCallback());
    }

    public static class ResponseValue implements UseCase.ResponseValue {

    }

    public static class RequestValues implements UseCase.RequestValues{
        private final Program program;
        private String id;

        public RequestValues(Program program){
            this.program = program;
        }

        public Program getProgram() {
            return program;
        }

        /**
         * The id is optional and can be set after construction, before the request is executed.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
