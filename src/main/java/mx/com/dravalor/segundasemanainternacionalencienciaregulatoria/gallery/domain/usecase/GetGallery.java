/*
 * Use case that asks the Repository for gallery items and delivers results through the callback
 * inherited from UseCase. Callers fill a RequestValues with page, total and id before execution.
 * The repository receives that same object, and a ResponseValue wraps the returned collection.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.usecase;

import com.google.common.base.Preconditions;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.model.Gallery;

public class GetGallery extends UseCase<GetGallery.RequestValues, GetGallery.ResponseValue> {

    private final Repository repository;

    public GetGallery(Repository repository) {
        // checkNotNull throws NullPointerException at once, so a missing repository fails at
        // construction rather than at the first fetch.
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        // The repository is called only for page 0 or when total is exactly 20. For example, page
        // 3 with total 12 makes no call, and the callback is never invoked.
        if (requestValues.getPage() == 0 || requestValues.getTotal() == 20)
            repository.getGallery(requestValues, getUseCaseCallback());
    }

    public static class RequestValues implements UseCase.RequestValues {

        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPage(int page) {
            this.page = page;
        }

        private int page;
        private String id;

        public int getPage() {
            return page;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private Collection<Gallery> gallery;

        public ResponseValue(Collection<Gallery> gallery){
            this.gallery = gallery;
        }

        public Collection<Gallery> getGallery() {
            return gallery;
        }


    }
}
