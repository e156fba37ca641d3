package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface Contract {

    /**
     * Neither interface adds members beyond its base type.
     */
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
