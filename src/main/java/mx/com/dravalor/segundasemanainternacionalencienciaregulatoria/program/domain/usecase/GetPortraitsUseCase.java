package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase;

import com.google.common.base.Preconditions;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Semblance;

/**
 * Loads the speakers' portraits page by page through the repository and reports each page to the
 * use case callback.
 */
public class GetPortraitsUseCase
        extends UseCase<GetPortraitsUseCase.RequestValues, GetPortraitsUseCase.ResponseValue> {

    private final Repository repository;

    public GetPortraitsUseCase(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository can't be null");
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // Load the first page, or the next one only while the previous page came back full
        if (requestValues.getPage() == 0 || requestValues.getTotal() == 20)
            repository.getPortraits(requestValues, getUseCaseCallback());
    }

    public static class RequestValues
            implements UseCase.RequestValues {

        private String id;
        /**
         * page is an item offset (0, 20, 40...). total is the size of the last page received.
         */
        private int page = 0;
        private int total = 0;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        @Override
        public String toString() {
            return "RequestValues{" +
                    "id='" + id + '\'' +
                    ", page=" + page +
                    ", total=" + total +
                    '}';
        }
    }

    public static class ResponseValue
            implements UseCase.ResponseValue {

        private final Collection<Semblance> portraits;

        public ResponseValue(Collection<Semblance> portraits) {
            this.portraits = portraits;
        }

        public Collection<Semblance> getPortraits() {
            return portraits;
        }
    }
}
