/*
 * Loads a page of presentations, optionally refreshing the repository first. The request's page
 * and total decide whether the repository is queried or an empty result is returned at once.
 * Repository results are wrapped in a ResponseValue and sent to the use case callback's onSuccess.
 * A repository report of unavailable data becomes onError, so every path ends in exactly one
 * callback from this method or from the repository.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.DataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class GetPresentations extends UseCase<GetPresentations.RequestValues, GetPresentations.ResponseValue> {

    private final Repository repository;

    public GetPresentations(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        if (values.isForceUpdate()) {
            // The refresh is requested before the load so that getPresentations follows it.
            // forceUpdate defaults to false, so this only happens when setForceUpdate(true) was
            // called.
            repository.refreshPresentations();
        }

        // A later page after a short (incomplete) page means there is nothing more to load
        if (values.getPage() == 0 || values.getTotal() == 20) {
            // Example: page 0 with total 0 queries the repository. Page 2 with total 20 queries it
            // too. Page 2 with total 5 goes to the else branch.
            repository.getPresentations(values, new DataSource.LoadPresentationsCallback() {
                @Override
                public void onPresentationsLoaded(Collection<Presentation> presentations) {
                    getUseCaseCallback().onSuccess(new ResponseValue(presentations));
                }

                @Override
                public void onDataNotAvailable() {
                    getUseCaseCallback().onError();
                }
            });
        } else {
            // The empty list is reported through onSuccess, not onError, so a page that is not
            // requested looks to callers like an empty result.
            getUseCaseCallback().onSuccess(new ResponseValue(new ArrayList<>()));
        }
        
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private Collection<Presentation> allPresentations;

        public ResponseValue(Collection<Presentation> allPresentations) {
            this.allPresentations = allPresentations;
        }

        public Collection<Presentation> getAllPresentations() {
            return allPresentations;
        }
    }

    /**
     * Built through the default constructor only; id, page, total and forceUpdate are all set by
     * setters. Note that toString, unlike the note variant, includes forceUpdate.
     */
    public static class RequestValues implements UseCase.RequestValues {

        private String id;
        private int page = 0;
        /**
         * Defaults to 0, which sends any page above 0 to the empty branch unless setTotal is
         * called.
         */
        private int total = 0;
        private boolean forceUpdate = false;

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

        public void setForceUpdate(boolean forceUpdate){this.forceUpdate = forceUpdate;}

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        @Override
        public String toString() {
            return "RequestValues{" +
                    "id='" + id + '\'' +
                    ", page=" + page +
                    ", total=" + total +
                    ", forceUpdate=" + forceUpdate +
                    '}';
        }
    }
}
