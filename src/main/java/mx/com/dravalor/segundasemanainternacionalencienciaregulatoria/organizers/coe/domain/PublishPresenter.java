/*
 * Connects the CoE publications view to GetPublishUseCase. The constructor wires the three
 * collaborators and hands itself to the view. Each start call runs the use case through the
 * handler. Its callback either passes the returned collection to the view or shows a generic
 * error. Both answers are dropped when the view is no longer active.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.Contract;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetPublishUseCase;

/**
 * Loads the CoE publications for the view. The list is not paged: start fetches it whole.
 */
public class PublishPresenter implements Contract.PublishPresenter {

    private final UseCaseHandler mUseCaseHandler;
    private final Contract.PublishView mView;
    private final GetPublishUseCase mGetPublishUseCase;

    public PublishPresenter(UseCaseHandler useCaseHandler,
                            Contract.PublishView view,
                            GetPublishUseCase getPublishUseCase) {
        this.mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler);
        this.mView = Preconditions.checkNotNull(view);
        this.mGetPublishUseCase = Preconditions.checkNotNull(getPublishUseCase);
        // The three fields are assigned before this call, so the presenter the view receives is
        // already complete.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Each call fetches anew with empty request values, so calling start twice runs the use
        // case twice and an active view is updated twice.
        mUseCaseHandler.execute(
                mGetPublishUseCase,
                new GetPublishUseCase.RequestValues(),
                new UseCase.UseCaseCallback<GetPublishUseCase.ResponseValue>() {
                    @Override
                    public void onSuccess(GetPublishUseCase.ResponseValue response) {
                        // The answer comes later, through the handler's scheduler, and the view
                        // may be gone by then, so it is left untouched.
                        if (!mView.isActive()) {
                            return;
                        }
                        mView.updatePublish(response.getCollection());
                    }

                    @Override
                    public void onError() {
                        if (!mView.isActive()) {
                            return;
                        }
                        // onError carries no cause, so one generic message is all that can be
                        // shown.
                        mView.showError(R.string.default_error);
                    }
                });
    }
}
