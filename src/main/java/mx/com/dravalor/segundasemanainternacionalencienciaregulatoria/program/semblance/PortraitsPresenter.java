/*
 * Fetches semblances through GetPortraitsUseCase on the UseCaseHandler and passes either the
 * results or an error to the Contract.View. Paging state lives in two static fields, so all
 * PortraitsPresenter instances share one offset and one last page size. Each callback checks
 * isActive before touching the view. The constructor registers this presenter with the view, so
 * the view can load as soon as construction returns.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.semblance;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.GetPortraitsUseCase;

/**
 * Listens to user actions from the Portraits and updates the UI accordingly
 */

public class PortraitsPresenter implements Contract.Presenter {

    /**
     * Offset of the requested block, stepped by 20. Because it is static, a new presenter
     * continues from the old value until a first-page load resets it.
     */
    private static int page;
    /**
     * Size of the last successful reply, sent back with the next-page request.
     */
    private static int total;

    private final UseCaseHandler mUseCaseHandler;
    private final Contract.View mView;
    private final GetPortraitsUseCase mGetPortraitsUseCase;

    public PortraitsPresenter(UseCaseHandler useCaseHandler,
                              Contract.View view,
                              GetPortraitsUseCase getPortraitsUseCase) {
        mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler);
        mView = Preconditions.checkNotNull(view);
        mGetPortraitsUseCase = Preconditions.checkNotNull(getPortraitsUseCase);

        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Sends a request with no page or total set, and always shows the result as a first load.
        GetPortraitsUseCase.RequestValues request = new GetPortraitsUseCase.RequestValues();
        mUseCaseHandler.execute(mGetPortraitsUseCase, request,
                new UseCase.UseCaseCallback<GetPortraitsUseCase.ResponseValue>() {
                    @Override
                    public void onSuccess(GetPortraitsUseCase.ResponseValue response) {
                        if (!mView.isActive()) return;
                        mView.displayPortraits(response.getPortraits(), false);
                    }

                    @Override
                    public void onError() {
                        if (!mView.isActive()) return;
                        mView.showError(R.string.default_error);
                    }
                });
    }

    @Override
    public void addPortraits(boolean isNextPage) {
        GetPortraitsUseCase.RequestValues requestValues = new GetPortraitsUseCase.RequestValues();
        // Trace: a first load sets page to 0, and a reply of 20 items makes total 20. The next
        // scroll sends page 20 with total 20. A reply of 15 then sets total to 15, and the
        // following scroll sends page 40 with total 15.
        if (isNextPage) {
            page += 20;
            requestValues.setTotal(total);
        } else page = 0;
        requestValues.setPage(page);
        mUseCaseHandler.execute(mGetPortraitsUseCase, requestValues,
                new UseCase.UseCaseCallback<GetPortraitsUseCase.ResponseValue>() {
                    @Override
                    public void onSuccess(GetPortraitsUseCase.ResponseValue response) {
                        if (!mView.isActive()) return;
                        // Recorded only when the view is active, so a reply dropped for an
                        // inactive view leaves total at its older value.
                        total = response.getPortraits().size();
                        mView.displayPortraits(response.getPortraits(), isNextPage);
                    }

                    @Override
                    public void onError() {
                        // Both counters reset even if the view is gone, so a next-page call after
                        // a failure sends offset 20 with total 0.
                        page = 0;
                        total = 0;
                        if (!mView.isActive()) return;
                        mView.showError(R.string.default_error);
                    }
                });
    }
}
