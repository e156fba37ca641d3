package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;

/**
 * Pairs the start screen's view with its presenter.
 */
public interface Contract {

    interface View extends BaseView<Presenter> {

        /**
         * Mostrar el menu principal
         * @param goToMain Recibe desde que pantalla se initio la acción
         */
        void showHome(boolean goToMain);
    }

    interface Presenter extends BasePresenter {

        /**
         * MainPresenter calls View.showHome(true) when a session is found.
         */
        void checkSession();
    }
}
