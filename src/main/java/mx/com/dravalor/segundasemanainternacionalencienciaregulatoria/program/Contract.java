/*
 * Pairs the program screen's view and presenter. The presenter loads the quick or full program for
 * a day and locale and adds a presentation; the view receives the data, an error string resource,
 * the session result and the add confirmation.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;

public interface Contract {

    interface View extends BaseView<Presenter> {

        void displayData(Collection<Program> data);
        void showError(int error);
        void checkSessionBack(boolean hasSession);
        void presentationAdded();
    }

    interface Presenter extends BasePresenter {
        void loadQuickProgram(int day, String locale);
        void loadAllProgram(int day, String locale);
        void addPresentation(Program program);
    }
}
