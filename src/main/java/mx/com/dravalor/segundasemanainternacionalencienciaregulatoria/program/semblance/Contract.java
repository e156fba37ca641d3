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
         * In PortraitsFragment, true replaces the adapter's list with semblances and false appends
         * them to it.
         */
        void displayPortraits(Collection<Semblance> semblances, boolean isAnim);

        /**
         * error is a string resource id; the presenter passes R.string.default_error.
         */
        void showError(int error);

    }

    interface Presenter extends BasePresenter {

        void addPortraits(boolean isAnim);
    }

}
