/*
 * Declares both sides of the profile screen: the view shows user data, errors and photo changes,
 * and the presenter handles photo deletion and upload.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.profile;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;

public interface Contract {

   interface View extends BaseView<Presenter> {
      void showError();

      void showData(SessionUser data);

      /**
       * In ProfileFragment, true reloads the user's photo and false shows the placeholder.
       */
      void updatePicture(boolean show);
   }

   interface Presenter extends BasePresenter {
      void deletePicture();

      void uploadPhoto(String encoded);
   }
}
