/*
 * Use case that asks the repository for a list of programs by language and type. It turns the
 * repository's LoadProgramCallback into the use case's own callback: a loaded list is wrapped in a
 * ResponseValue and passed to onSuccess, and an error is passed on to onError with no detail.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase;

import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.DataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;

public class LoadProgram extends UseCase<LoadProgram.RequestValues, LoadProgram.ResponseValue> {
    private final Repository repository;

    public LoadProgram(Repository repository){
        this.repository = repository;
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        repository.loadProgram(values, new DataSource.LoadProgramCallback() {
            @Override
            public void programLoaded(List<Program> programs) {
                // The use case callback is read when the result arrives, not when the request is
                // sent.
                getUseCaseCallback().onSuccess(new ResponseValue(programs));
            }

            @Override
            public void onError() {
                getUseCaseCallback().onError();
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues{
        /**
         * Not set by the constructor, so it stays null unless setId is called before execution.
         */
        private String id;
        private String lang;
        private final String type;

        public RequestValues(String lang, String type){
            this.lang = lang;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getLang() {
            return lang;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "RequestValues{" +
                    "lang='" + lang + '\'' +
                    ", type='" + type + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue{
        private List<Program> program;

        public ResponseValue(List<Program> program){
            this.program = program;
        }

        public List<Program> getProgram() {
            return program;
        }
    }
}
