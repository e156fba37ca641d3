/*
 * Drives the contact list for ChatFragment. start checks the session and reports the result
 * through checkSessionBack, and loadContacts fetches pages of contacts, keeps only those with
 * status 1 and passes them to showContacts. Paging state lives in the static page and total, so
 * every ChatPresenter instance shares it; the constructor resets page to 0 but leaves total as the
 * last response set it. Each callback returns early once the view is no longer active.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Contact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetContacts;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class ChatPresenter implements Contract.Presenter {

    private final UseCaseHandler mUseCaseHandler;
    private final Contract.View mView;
    private final CheckSession mCheckSessionUseCase;
    private final GetContacts mGetContacts;

    /**
     * Offset of the last requested page, moved in steps of 20.
     */
    private static int page;
    /**
     * Size of the last response before filtering, sent with the next load-more request.
     */
    private static int total;

    public ChatPresenter(UseCaseHandler useCaseHandler, Contract.View view,
                         CheckSession checkSessionUseCase, GetContacts getContacts) {

        // Guava's checkNotNull throws NullPointerException for a missing dependency, so bad wiring
        // fails here rather than on first use.
        mUseCaseHandler        = Preconditions.checkNotNull(useCaseHandler);
        mView                  = Preconditions.checkNotNull(view);
        mCheckSessionUseCase   = Preconditions.checkNotNull(checkSessionUseCase);
        mGetContacts           = Preconditions.checkNotNull(getContacts);
        page = 0;
        // Registering on the view is the last step, so the view only receives a presenter whose
        // fields are all set.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
         // Both outcomes go to checkSessionBack; the view, not the presenter, decides whether to
         // load contacts or show the no-session dialog.
         mUseCaseHandler.execute(mCheckSessionUseCase, new CheckSession.RequestValues(),
                 new UseCase.UseCaseCallback<CheckSession.ResponseValue>() {
                     @Override
                     public void onSuccess(CheckSession.ResponseValue response) {
                         Print.d("CheckSession", "Have Session");
                         if (!mView.isActive()) {
                             return;
                         }
                         mView. checkSessionBack(true);
                     }

                     @Override
                     public void onError() {
                         Print.e("CheckSession", "Don't Have Session");
                         if (!mView.isActive()) {
                             return;
                         }
                         mView. checkSessionBack(false);
                     }
                 });
    }

    @Override
    public void loadContacts(final boolean more) {
        GetContacts.RequestValues requestValue = new GetContacts.RequestValues();

        // A "more" request moves the offset forward by 20 before sending: 20, then 40, and so on.
        // It also sends the size of the previous response as total. A non-more request starts
        // again from the first page.
        if(more){
            page +=20;
            requestValue.setTotal(total);
        } else page = 0;
        requestValue.setPage(page);

        mUseCaseHandler.execute(mGetContacts, requestValue, new UseCase.UseCaseCallback<GetContacts.ResponseValue>() {
            @Override
            public void onSuccess(GetContacts.ResponseValue response) {
                if (!mView.isActive()) {
                    return;
                }
                // total counts every contact received, before the status filter: if 20 come back
                // and 5 have status 1, total becomes 20 and the view gets 5.
                total = response.getContacts().size();
                Collection<Contact> contacts = response.getContacts();
                List<Contact> contactsFilter = new ArrayList<>();
                for (Contact contact: contacts){
                    // Only status 1 passes. An empty filtered list still reaches the view, which
                    // then asks for the next page.
                    if(contact.getStatus() == 1)
                        contactsFilter.add(contact);
                }
                mView.showContacts(contactsFilter, more);
            }

            @Override
            public void onError() {
                // A failed page moves the offset back, even when the view is gone, so the next
                // load-more asks for that page again.
                if (more) {
                    page -= 20;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showError(R.string.default_error);
            }
        });
    }
}
