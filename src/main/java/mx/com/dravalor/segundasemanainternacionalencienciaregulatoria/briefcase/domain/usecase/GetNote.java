/*
 * Declares the request and response types for fetching a single note, and both carry no fields.
 * The constructor stores a repository and rejects a null one through Guava's checkNotNull, which
 * throws NullPointerException.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class GetNote extends UseCase<GetNote.RequestValues, GetNote.ResponseValue> {

    private final Repository repository;

    public GetNote(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {

    }

    public static class ResponseValue implements UseCase.ResponseValue {


        public ResponseValue() {
        }
    }

    public static class RequestValues implements UseCase.RequestValues {


        public RequestValues() {
        }
    }
}
