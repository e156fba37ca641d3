/*
 * Loads collaborators page by page by running GetCollaboratorsUseCase through a UseCaseHandler and
 * pushes each result to the view. start resets the offset and fetches the first page with default
 * request values. addCollaborators moves the offset forward by 20 and sends it together with the
 * size of the previous page. Both success callbacks record the new page size in total, and every
 * callback returns early when the view is no longer active.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetCollaboratorsUseCase;

public class CollaboratorsPresenter implements Contract.CollaboratorsPresenter  {

    private final UseCaseHandler mUseCaseHandler;
    private final Contract.CollaboratorsView mView;
    private final GetCollaboratorsUseCase mGetCollaboratorsUseCase;

    /**
     * This is an item offset, not a page number: 0, 20, 40 and so on. start resets it,
     * addCollaborators raises it and a failed load-more lowers it again.
     */
    private int collaboratorPage = 0;
    /**
     * Size of the last page received; the use case asks for the next page only when it is 20.
     */
    private int total = 0;

    /**
     * Creating the presenter is enough to wire it to its view, because the constructor calls
     * setPresenter on that view. A null argument makes checkNotNull throw a NullPointerException
     * before anything is assigned.
     */
    CollaboratorsPresenter(UseCaseHandler useCaseHandler,
                           Contract.CollaboratorsView view,
                           GetCollaboratorsUseCase getCollaboratorsUseCase) {
        this.mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler);
        this.mView = Preconditions.checkNotNull(view);
        this.mGetCollaboratorsUseCase = Preconditions.checkNotNull(getCollaboratorsUseCase);
        mView.setPresenter(this);
    }


    @Override
    public void start() {
        // Example: after two load-more calls the offset is 40; a refresh sets it back to 0. This
        // request sets neither page nor total, so RequestValues keeps its own defaults.
        collaboratorPage = 0;
        mUseCaseHandler.execute(
                mGetCollaboratorsUseCase,
                new GetCollaboratorsUseCase.RequestValues(),
                new UseCase.UseCaseCallback<GetCollaboratorsUseCase.ResponseValue>() {
                    @Override
                    public void onSuccess(
                            mx.com.dravalor.segundasemanainternacionalencienciaregulatoria
                                    .organizers.coe.domain.usecase.GetCollaboratorsUseCase.ResponseValue response) {
                        if (!mView.isActive()) {
                            return;
                        }
                        // The size is recorded so that the next addCollaborators can send it on.
                        // Example: a first page of 20 items sets total to 20, and the next request
                        // carries page 20 and total 20. If that second page then returns 7 items,
                        // total becomes 7 and the following request carries page 40 and total 7.
                        total = response.getCollaborators().size();
                        mView.showCollaborators(response.getCollaborators(), false);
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

    @Override
    public void addCollaborators() {

        final GetCollaboratorsUseCase.RequestValues requestValue =
                new GetCollaboratorsUseCase.RequestValues();

        // The offset moves forward before the request is sent. A request whose use case decides
        // not to fetch has still moved the offset, and only onError moves it back.
        collaboratorPage = collaboratorPage + 20;
        requestValue.setPage(collaboratorPage);
        requestValue.setTotal(total);

        mUseCaseHandler.execute(
                mGetCollaboratorsUseCase,
                requestValue,
                new UseCase.UseCaseCallback<GetCollaboratorsUseCase.ResponseValue>() {
                    @Override
                    public void onSuccess(
                            mx.com.dravalor.segundasemanainternacionalencienciaregulatoria
                                    .organizers.coe.domain.usecase.GetCollaboratorsUseCase.ResponseValue response) {
                        if (!mView.isActive()) {
                            return;
                        }
                        total = response.getCollaborators().size();
                        // The true flag tells the view that this is an extra page and not a
                        // replacement for the first one.
                        mView.showCollaborators(response.getCollaborators(), true);
                    }

                    @Override
                    public void onError() {
                        // On failure the offset moves back even if the view is gone, so the next
                        // load-more asks for the failed page again.
                        collaboratorPage = collaboratorPage - 20;
                        if (!mView.isActive()) {
                            return;
                        }

                        mView.showError(R.string.default_error);
                    }
                });

    }

}
