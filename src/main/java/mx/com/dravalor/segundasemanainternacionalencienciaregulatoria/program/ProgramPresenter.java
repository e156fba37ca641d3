/*
 * Connects the program view to three use cases run through UseCaseHandler: a session check, a
 * program load and adding a presentation to the briefcase. Each call hands the handler a callback
 * that first checks the view is still active, so a result that arrives after the view has gone is
 * dropped. Program loads fetch the program for a locale and mode, then keep only the requested day
 * before handing the list to the view.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.AddToBriefCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.LoadProgram;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class ProgramPresenter implements Contract.Presenter {

    private final UseCaseHandler mUseCaseHandler;
    private final Contract.View mView;
    private final LoadProgram mLoadProgramUseCase;
    private final CheckSession mCheckSessionUseCase;
    private final AddToBriefCase addToBriefCase;

    public ProgramPresenter(UseCaseHandler useCaseHandler, Contract.View view, CheckSession checkSession,
            LoadProgram loadProgram, AddToBriefCase addToBriefCase) {
        // Each dependency is checked for null at construction, throwing NullPointerException with
        // its message.
        this.mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.mView = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mCheckSessionUseCase = Preconditions.checkNotNull(checkSession, "checkSesion cannot be null!");
        this.mLoadProgramUseCase = Preconditions.checkNotNull(loadProgram, "loadProgramUseCase cannot be null!");
        this.addToBriefCase = Preconditions.checkNotNull(addToBriefCase, "addToBriefCase cannot be null!");

        // Runs last, after every field is set, so the view can call the presenter as soon as it
        // receives it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // The session state maps onto the two callbacks: success means a session exists and
        // onError means none, and both report through checkSessionBack.
        mUseCaseHandler.execute(mCheckSessionUseCase, new CheckSession.RequestValues(),
                new UseCase.UseCaseCallback<CheckSession.ResponseValue>() {
                    @Override
                    public void onSuccess(CheckSession.ResponseValue response) {
                        Print.d(CheckSession.class.getSimpleName(), "Have Session");
                        // The view may have been detached while the check ran; in that case
                        // nothing is reported.
                        if (!mView.isActive()) {
                            return;
                        }

                        mView.checkSessionBack(true);
                    }

                    @Override
                    public void onError() {
                        Print.e(CheckSession.class.getSimpleName(), "Don't Have Session");
                        if (!mView.isActive()) {
                            return;
                        }

                        mView.checkSessionBack(false);
                    }
                });
    }

    @Override
    public void loadQuickProgram(final int day, String locale) {
        // The "quick" mode string and the locale go to the use case; the day is applied only after
        // the response, in this callback.
        LoadProgram.RequestValues values = new LoadProgram.RequestValues(locale, "quick");
        mUseCaseHandler.execute(mLoadProgramUseCase, values,
                new UseCase.UseCaseCallback<LoadProgram.ResponseValue>() {
                    @Override
                    public void onSuccess(LoadProgram.ResponseValue response) {
                        if (!mView.isActive()) {
                            return;
                        }
                        List<Program> programs = response.getProgram();
                        List<Program> list = new ArrayList<>();
                        // Keeps programs whose day equals the requested one. With day 2 and
                        // programs on days 1, 2, 2 and 3, the view gets the two day-2 programs in
                        // their original order. No match gives an empty list, which is still
                        // displayed.
                        for (Program program : programs) {
                            if (program.getDay() == day) {
                                list.add(program);
                            }
                        }
                        mView.displayData(list);
                    }

                    @Override
                    public void onError() {
                        if (!mView.isActive()) {
                            return;
                        }
                        // A failed load reports the generic error string, which also raises the
                        // retry dialog in the view.
                        mView.showError(R.string.default_error);
                    }
                });
    }

    @Override
    public void loadAllProgram(final int day, String locale) {
        // Same flow as loadQuickProgram but asks for the "all" mode; the fragment uses it when a
        // session exists.
        LoadProgram.RequestValues values = new LoadProgram.RequestValues(locale, "all");
        mUseCaseHandler.execute(mLoadProgramUseCase, values,
                new UseCase.UseCaseCallback<LoadProgram.ResponseValue>() {
                    @Override
                    public void onSuccess(LoadProgram.ResponseValue response) {
                        if (!mView.isActive()) {
                            return;
                        }
                        List<Program> programs = response.getProgram();
                        List<Program> list = new ArrayList<>();
                        for (Program program : programs) {
                            if (program.getDay() == day) {
                                list.add(program);
                            }
                        }
                        mView.displayData(list);
                    }

                    @Override
                    public void onError() {
                        if (!mView.isActive()) {
                            return;
                        }
                        mView.showError(R.string.default_error);
                    }
                });
    }

    /**
     * Adds the program to the briefcase; a failed add shows the error.
     */
    @Override
    public void addPresentation(Program program) {
        mUseCaseHandler.execute(addToBriefCase, new AddToBriefCase.RequestValues(program),
                new UseCase.UseCaseCallback<AddToBriefCase.ResponseValue>() {
                    @Override
                    public void onSuccess(AddToBriefCase.ResponseValue response) {
                        if (!mView.isActive()) {
                            return;
                        }
                        // The view only logs this confirmation; no list refresh follows.
                        mView.presentationAdded();
                    }

                    @Override
                    public void onError() {
                        if (!mView.isActive()) {
                            return;
                        }
                        mView.showError(R.string.default_error);
                    }
                });
    }
}
