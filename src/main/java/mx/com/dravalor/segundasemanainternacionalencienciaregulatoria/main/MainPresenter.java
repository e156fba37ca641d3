/*
 * Decides whether the main screen can go straight to home. checkSession runs the CheckSession use
 * case through the UseCaseHandler with empty request values. A success callback makes the view
 * open home, while an error is only logged and leaves the view as it was. start does nothing, so
 * the view must call checkSession itself, as MainActivity does in onStart.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class MainPresenter implements Contract.Presenter{

    private final Contract.View mView;
    private final UseCaseHandler mUseCaseHandler;
    private final CheckSession mCheckSessionUseCase;

    MainPresenter(Contract.View mView, UseCaseHandler mUseCaseHandler, CheckSession mCheckSessionUseCase) {

        this.mView = mView;
        this.mUseCaseHandler = mUseCaseHandler;
        this.mCheckSessionUseCase = mCheckSessionUseCase;
    }

    @Override
    public void start() {

    }

    @Override
    public void checkSession() {

        mUseCaseHandler.execute(mCheckSessionUseCase, new CheckSession.RequestValues(), new UseCase.UseCaseCallback<CheckSession.ResponseValue>() {

            @Override
            public void onSuccess(CheckSession.ResponseValue response) {

                Print.d("CheckSession","Have Session");

                // true tells the view that the session check, not a button, started the move to
                // home.
                mView.showHome(true);
            }

            @Override
            public void onError() {

                Print.e("CheckSession","Don't Have Session");
            }
        });
    }
}
