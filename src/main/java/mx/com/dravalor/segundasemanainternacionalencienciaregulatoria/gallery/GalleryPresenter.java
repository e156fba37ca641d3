/*
 * Fetches gallery pages with the GetGallery use case run by the UseCaseHandler, and passes the
 * results or errors to the view. The constructor registers itself with the view, so building a
 * presenter is all the wiring a fragment needs. Paging uses an item offset that starts at 0 and
 * steps by 20.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.usecase.GetGallery;

public class GalleryPresenter implements Contract.GalleryPresenter {

    /**
     * Both are static, so every presenter shares them: one made anew by Visor keeps the offset
     * until the next first-batch load resets it.
     */
    private static int page;
    private static int total;

    private final UseCaseHandler mUseCaseHandler;
    private final Contract.GalleryView mView;
    private final GetGallery mGetGallery;

    public GalleryPresenter(UseCaseHandler mUseCaseHandler,
                          Contract.GalleryView mView,
                          GetGallery mGetGallery) {
        this.mUseCaseHandler = mUseCaseHandler;
        this.mView = mView;
        this.mGetGallery = mGetGallery;

        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        loadGallery(false);
    }

    @Override
    public void loadGallery(final boolean isUpdate) {
        GetGallery.RequestValues requestValues = new GetGallery.RequestValues();
        if(isUpdate){
            // Offsets run 0, 20, 40; a further page also passes total, the size of the previous
            // batch.
            page += 20;
            requestValues.setTotal(total);
        } else {
            page = 0;
        }
        requestValues.setPage(page);
        mUseCaseHandler.execute(mGetGallery, requestValues,
                new UseCase.UseCaseCallback<GetGallery.ResponseValue>() {
                    @Override
                    public void onSuccess(GetGallery.ResponseValue response) {
                        // A view that is no longer added gets nothing, and total is not updated.
                        if(!mView.isActive()){
                            return ;
                        }
                        // total holds only the latest batch size, for example 20, not a running
                        // count.
                        total = response.getGallery().size();
                        mView.loadedGallery(response.getGallery(),isUpdate);
                    }

                    @Override
                    public void onError() {
                        // A failed page moves the offset back, even when the view is gone, so the
                        // next load-more asks for that page again.
                        if(isUpdate){
                            page -= 20;
                        }
                        if(!mView.isActive()){
                            return;
                        }
                        mView.onError(R.string.default_error);
                    }
                });
    }
}
