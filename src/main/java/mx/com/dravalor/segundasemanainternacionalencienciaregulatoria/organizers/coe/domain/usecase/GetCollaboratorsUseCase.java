/*
 * Fetches collaborators a page at a time by passing the request values and the callback inherited
 * from UseCase to Repository.getCollaborators, whose results arrive wrapped in ResponseValue.
 * Before each run the caller sets page and total, the size of the page last received.
 * executeUseCase uses these two values to stop asking once a page comes back short of 20 items.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase;

import com.google.common.base.Preconditions;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Collaborators;

public class GetCollaboratorsUseCase
        extends UseCase<GetCollaboratorsUseCase.RequestValues, GetCollaboratorsUseCase.ResponseValue>{

    private final Repository repository;

    public GetCollaboratorsUseCase(Repository repository) {
        // Throws NullPointerException with this message when repository is null, so a missing
        // dependency fails at construction instead of on the first run.
        this.repository = Preconditions.checkNotNull(repository, "repository can't be null");
    }

    /**
     * Example: page 2 with total 20 queries the repository, while page 2 with total 12 returns
     * without calling it, and this method then passes nothing to the callback.
     */
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // Load the first page, or the next one only while the previous page came back full
        if(requestValues.getPage() == 0 || requestValues.getTotal() == 20)
            repository.getCollaborators(requestValues, getUseCaseCallback());
    }


    public static class RequestValues
            implements UseCase.RequestValues {

        private String id;
        /**
         * Starting at 0 means a fresh RequestValues always passes the first-page check.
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

        private final Collection<Collaborators> collaborators;

        public ResponseValue(Collection<Collaborators> collaborators) {
            this.collaborators = collaborators;
        }

        public Collection<Collaborators> getCollaborators() {
            return collaborators;
        }
    }
}
