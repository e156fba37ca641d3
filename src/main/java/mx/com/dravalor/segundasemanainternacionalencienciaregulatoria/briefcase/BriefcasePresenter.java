/*
 * Drives the briefcase screen: it checks the session, loads presentations in pages of 20 and
 * deletes single presentations, all through the UseCaseHandler. Each callback first checks
 * mView.isActive, so results that arrive after the view is detached are dropped. The page offset
 * and last result size are kept in static fields, so every presenter instance shares them.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase;

import static com.google.common.base.Preconditions.checkNotNull;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeletePresentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetPresentations;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class BriefcasePresenter implements Contract.Presenter {

  /**
   * page is an offset that grows by 20 for each extra page. Because both fields are static, they
   * outlive a presenter and are shared with any new one.
   */
  private static int page;
  private static int total;
  private final UseCaseHandler mUseCaseHandler;
  private final Contract.View mView;
  private final CheckSession mCheckSessionUseCase;
  private final GetPresentations mGetPresentations;
  private final DeletePresentation mDeletePresentation;

  public BriefcasePresenter(UseCaseHandler useCaseHandler, Contract.View view,
      CheckSession checkSession, GetPresentations getPresentations, DeletePresentation deletePresentation) {
    mUseCaseHandler = checkNotNull(useCaseHandler, "usecase handler can't be null");
    mView = checkNotNull(view, "view handler can't be null");
    mCheckSessionUseCase = checkNotNull(checkSession, "usecase can't be null");
    mGetPresentations = checkNotNull(getPresentations);
    mDeletePresentation = checkNotNull(deletePresentation);
    // Registers itself with the view here, which is what lets the fragment call presenter in
    // onStart.
    mView.setPresenter(this);
  }

  @Override public void start() {
    mUseCaseHandler.execute(mCheckSessionUseCase, new CheckSession.RequestValues(),
        new UseCase.UseCaseCallback<CheckSession.ResponseValue>() {

          @Override public void onSuccess(CheckSession.ResponseValue response) {
            Print.d("CheckSession", "Have Session");
            if (!mView.isActive()) {
              return;
            }
            mView.checkSessionBack(true);
          }

          @Override public void onError() {
            Print.e("CheckSession", "Don't Have Session");
            if (!mView.isActive()) {
              return;
            }
            mView.checkSessionBack(false);
          }
        });
  }

  /**
   * Example: a full load sets page to 0 and forces an update. The next two paged loads send 20 and
   * then 40, each with total set to the size of the last result.
   */
  @Override public void loadPresentations(final boolean more) {
    GetPresentations.RequestValues requestValues = new GetPresentations.RequestValues();
    if (more) {
      page = page + 20;
      requestValues.setTotal(total);
    } else {
      page = 0;
      requestValues.setForceUpdate(true);
    }
    requestValues.setPage(page);
    mUseCaseHandler.execute(mGetPresentations, requestValues,
        new UseCase.UseCaseCallback<GetPresentations.ResponseValue>() {

          @Override public void onSuccess(GetPresentations.ResponseValue response) {
            if (!mView.isActive()) {
              return;
            }
            // total is the size of the most recent response, not a running count across pages.
            total = response.getAllPresentations().size();
            mView.showPresentations(response.getAllPresentations(), more);
          }

          @Override public void onError() {
            // A failed page moves the offset back, even when the view is gone, so the next paged
            // load asks for that page again.
            if (more) {
              page = page - 20;
            }
            if (!mView.isActive()) {
              return;
            }
            mView.showError(R.string.default_error);
          }
        });
  }

  /**
   * On success the view gets a success message, and the fragment answers it by reloading the list.
   */
  @Override public void deletePresentation(Presentation presentation) {
    mUseCaseHandler.execute(mDeletePresentation, new DeletePresentation.RequestValues(presentation),
        new UseCase.UseCaseCallback<DeletePresentation.ResponseValue>() {
          @Override public void onSuccess(DeletePresentation.ResponseValue response) {
            if (!mView.isActive()) {
              return;
            }
            mView.showSuccess(R.string.note_deleted);
          }

          @Override public void onError() {
            if (!mView.isActive()) {
              return;
            }
            mView.showError(R.string.default_error);
          }
        });
  }
}
