/*
 * Defines the two-way contract between the login screen and its presenter. The presenter takes
 * registration, mail-login and poll-submission requests. It answers through the view's loader
 * toggles, error messages, success calls and the request to show the poll.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.FormData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.RegisterItem;

public interface Contract {

    interface View extends BaseView<Presenter> {
        /**
         * res is a string resource id; the String overload shows the given text as is, for example
         * a status returned by the server.
         */
        void showError(int res);

        void showError(String res);

        void showPoll();

        void successLogin();

        void successRegister();

        /**
         * Both error methods take a string resource id; LoginActivity shows setPassError's message
         * on its login mail field.
         */
        void setMailError(int error);

        void setPassError(int error);

        void showLoaderRegisterUser(boolean active);

        void showLoaderLogin(boolean active);
    }

    interface Presenter extends BasePresenter {

        void registerUser(RegisterItem item);

        /**
         * LoginActivity passes the text of its login mail field here.
         */
        void attemptLogin(String mail);

        void sendPollLogin(FormData form);

    }
}
