/*
 * Pairs the polls screen with its presenter. The presenter checks the session, loads the current
 * poll and sends the answers, and it reports each result back through the matching View method.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.model.Poll;

public interface Contract {

    interface View extends BaseView<Presenter> {
        void checkSessionBack(boolean hasSession);

        void loadedPoll(Poll poll);

        void onError(int messageId);

        void pollSended();
    }

    interface Presenter extends BasePresenter {
        void loadPoll();

        void sendPoll(String idPoll, String answers);
    }

}
