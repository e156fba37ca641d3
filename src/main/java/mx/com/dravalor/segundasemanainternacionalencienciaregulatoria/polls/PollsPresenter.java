/*
 * Runs the three poll use cases through a UseCaseHandler and forwards each outcome to the view.
 * start checks the session, loadPoll fetches the current poll, and sendPoll submits the answers.
 * Every callback first asks the view whether it is still active and drops the result if not, so a
 * late response never updates a detached view. Load and send failures both map to the
 * default_error message.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.GetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.SetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class PollsPresenter implements Contract.Presenter {

    private final UseCaseHandler mUseCaseHandler;

    private final Contract.View mView;

    private final CheckSession mCheckSessionUseCase;
    private final GetPolls mGetPolls;
    private final SetPolls mSetPolls;

    /**
     * Every argument is required, and Preconditions.checkNotNull throws NullPointerException on
     * null. The constructor also registers this presenter with the view, so building the presenter
     * is what gives the view its presenter.
     */
    public PollsPresenter(UseCaseHandler useCaseHandler, Contract.View view,
                          CheckSession checkSession, GetPolls polls, SetPolls setPolls) {
        mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler, "usecase handler can't be null");
        mView = Preconditions.checkNotNull(view, "view can't be null");
        mCheckSessionUseCase = Preconditions.checkNotNull(checkSession, "usecase can't be null");
        mGetPolls = Preconditions.checkNotNull(polls);
        mSetPolls = Preconditions.checkNotNull(setPolls);

        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // CheckSession takes no input, so an empty RequestValues is passed. Success becomes
        // checkSessionBack(true) and error becomes checkSessionBack(false).
        mUseCaseHandler.execute(mCheckSessionUseCase,
                new CheckSession.RequestValues(), new UseCase.UseCaseCallback<CheckSession.ResponseValue>() {
                    @Override
                    public void onSuccess(CheckSession.ResponseValue response) {
                        Print.d(CheckSession.class.getSimpleName(), "Have Session");

                        // In PollsFragment, isActive returns isAdded(), so a fragment that left
                        // the screen while the check ran is not updated.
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
    public void loadPoll() {
        mUseCaseHandler.execute(mGetPolls,
                new GetPolls.RequestValues(), new UseCase.UseCaseCallback<GetPolls.ResponseValue>() {
                    @Override
                    public void onSuccess(GetPolls.ResponseValue response) {
                        if (!mView.isActive()) {
                            return;
                        }

                        // The view treats a null poll as no poll to answer.
                        mView.loadedPoll(response.getPoll());
                    }

                    @Override
                    public void onError() {
                        if (!mView.isActive()) {
                            return;
                        }

                        mView.onError(R.string.default_error);
                    }
                });
    }

    @Override
    public void sendPoll(String idPoll, String answers) {
        // On success the view clears its answers and calls loadPoll again, so one send triggers a
        // second request.
        mUseCaseHandler.execute(mSetPolls,
                new SetPolls.RequestValues(idPoll, answers), new UseCase.UseCaseCallback<SetPolls.ResponseValue>() {
                    @Override
                    public void onSuccess(SetPolls.ResponseValue response) {
                        if (!mView.isActive()) {
                            return;
                        }

                        mView.pollSended();
                    }

                    @Override
                    public void onError() {
                        if (!mView.isActive()) {
                            return;
                        }

                        // Send errors reuse the load error path, so the view offers its retry
                        // dialog, which reloads the poll rather than resending the answers.
                        mView.onError(R.string.default_error);
                    }
                });
    }

}
