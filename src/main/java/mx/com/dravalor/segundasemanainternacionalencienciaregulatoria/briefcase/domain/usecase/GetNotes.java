/*
 * Loads a page of notes, refreshing the repository first when asked to. The request holds a page
 * number, a total and a force-update flag. From page and total, executeUseCase decides whether to
 * query the repository or to answer at once with an empty collection. Either way the outcome
 * leaves through the use case callback: loaded notes are wrapped in a ResponseValue, and onError
 * is signalled when the repository reports that no data is available.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.DataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class GetNotes extends UseCase<GetNotes.RequestValues, GetNotes.ResponseValue> {

    private final Repository repository;

    public GetNotes(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        // refreshNotes runs before getNotes, so the load below is always issued after the refresh
        // request. With forceUpdate false the repository is queried without a refresh.
        if (values.isForceUpdate()) {
            repository.refreshNotes();
        }

        // A later page after a short (incomplete) page means there is nothing more to load
        if (values.getPage() == 0 || values.getTotal() == 20){
            // Example: page 0 loads whatever the total is. Page 3 with total 20 loads. Page 3 with
            // total 12, or with the default 0, skips the repository.
            repository.getNotes(values, new DataSource.LoadNotesCallback() {
                @Override
                public void onNotesLoaded(Collection<Note> notes) {
                    getUseCaseCallback().onSuccess(new ResponseValue(notes));
                }

                @Override
                public void onDataNotAvailable() {
                    getUseCaseCallback().onError();
                }
            });
        }else {
            // A fresh empty ArrayList is reported as success, so callers receive an empty page
            // rather than an error or null.
            getUseCaseCallback().onSuccess(new ResponseValue(new ArrayList<>()));
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private Collection<Note> allNotes;

        public ResponseValue(Collection<Note> allNotes) {
            this.allNotes = allNotes;
        }

        public Collection<Note> getAllNotes() {
            return allNotes;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String id;
        private int page = 0;
        /**
         * Starts at 0. A request for any page above 0 that never had setTotal called is therefore
         * answered empty without touching the repository.
         */
        private int total = 0;
        private boolean forceUpdate;

        /**
         * Only forceUpdate is set here. The id, page and total must be set through the setters
         * before the request is executed.
         */
        public RequestValues(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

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

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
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
}
