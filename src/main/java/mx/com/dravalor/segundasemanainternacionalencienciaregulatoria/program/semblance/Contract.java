package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.semblance;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Semblance;

/**
 * Interface contract for Portraits
 */

public interface Contract {

    interface View extends BaseView<Presenter> {

        /**
         * In PortraitsFragment, true appends semblances to the adapter's list and false replaces
         * the list with them.
         */
        void displayPortraits(Collection<Semblance> semblances, boolean isNextPage);

        /**
         * error is a string resource id; the presenter passes R.string.default_error.
         */
        void showError(int error);

    }

    interface Presenter extends BasePresenter {

        void addPortraits(boolean isNextPage);
    }

}
