/*
 * Loads the contact list in pages through the repository. The repository answers via this use
 * case's callback with a ResponseValue wrapping the contacts. The request carries an id, a page
 * number and a total, and those two numbers decide whether the repository is called at all.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase;

import com.google.common.base.Preconditions;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Contact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;

public class GetContacts extends UseCase<GetContacts.RequestValues, GetContacts.ResponseValue> {
    private final Repository repository;

    public GetContacts(Repository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        // Page 0 always goes to the repository. A later page goes only when total is exactly 20:
        // page 1 with total 20 loads, but page 1 with total 13 makes no repository call, so no
        // callback result arrives for that request.
        if (values.getPage() == 0) {
            this.repository.getContacts(values, getUseCaseCallback());
        } else {
            if (values.getTotal() == 20)
                this.repository.getContacts(values, getUseCaseCallback());
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        /**
         * Holds whatever collection the repository passes in; getContacts returns that same
         * reference.
         */
        private final Collection<Contact> contacts;

        public ResponseValue(Collection<Contact> contacts) {
            this.contacts = contacts;
        }

        public Collection<Contact> getContacts() {
            return contacts;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String id;
        /**
         * Both default to 0, so a request built without calling the setters asks for the first
         * page.
         */
        private int page = 0, total = 0;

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

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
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
