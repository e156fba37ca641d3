/*
 * Pairs the gallery view and presenter: the presenter loads items, with isUpdate set for a further
 * page and clear for the first batch, and the view receives them with the same flag, or gets a
 * string resource id on error.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.model.Gallery;

public interface Contract {

    interface GalleryView extends BaseView<GalleryPresenter> {

        void loadedGallery(Collection<Gallery> gallery,boolean isUpdate);

        void onError(int error);

    }

    interface GalleryPresenter extends BasePresenter {

        void loadGallery(boolean isUpdate);

    }

}
