/*
 * Loads publications by forwarding the request values and the callback inherited from UseCase
 * straight to Repository.getPublications, with results delivered as a ResponseValue of Publish
 * items. Unlike the collaborators use case it has no paging check, so every run reaches the
 * repository.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase;

import com.google.common.base.Preconditions;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Publish;

public class GetPublishUseCase
        extends UseCase<GetPublishUseCase.RequestValues, GetPublishUseCase.ResponseValue>{

    private final Repository repository;

    public GetPublishUseCase(Repository repository) {
        // Rejects a null repository at construction with a NullPointerException that carries no
        // message.
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        repository.getPublications(requestValues, getUseCaseCallback());
    }

    public static class RequestValues
            implements UseCase.RequestValues{

        private String id;
        private int total;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }


        /**
         * Prints only id; total is left out of the string.
         */
        @Override
        public String toString() {
            return "RequestValues{" +
                    "id='" + id + '\'' +
                    '}';
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class ResponseValue
            implements UseCase.ResponseValue{

        /**
         * Keeps the reference passed to the constructor, so callers read that same collection
         * instance.
         */
        private Collection<Publish> collection;

        public ResponseValue(Collection<Publish> collection) {
            this.collection = collection;
        }

        public Collection<Publish> getCollection() {
            return collection;
        }
    }
}
