/*
 * Connects the profile view to three use cases run through UseCaseHandler: loading user data,
 * deleting the photo and uploading a new one. The constructor rejects null dependencies and
 * registers itself with the view, so the view can call start, deletePicture and uploadPhoto on it.
 * Each callback first checks mView.isActive and drops the result if the view is gone. Otherwise
 * success maps to showData, updatePicture(false) or updatePicture(true), and any failure maps to
 * showError.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.profile;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.DeletePhoto;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetUserData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.UploadPhoto;

public class ProfilePresenter implements Contract.Presenter {

   private final GetUserData mGetUserDataUseCase;
   private final UseCaseHandler mUseCaseHandler;
   private final Contract.View mView;
   private final UploadPhoto mUploadPhoto;
   private final DeletePhoto mDeletePhoto;

   public ProfilePresenter(UseCaseHandler useCaseHandler,
                           Contract.View view,
                           GetUserData getUserDataUseCase,
                           UploadPhoto uploadPhoto,
                           DeletePhoto deletePhoto) {
      // checkNotNull throws NullPointerException on a null argument, so a presenter with missing
      // dependencies is never built.
      mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler);
      mView = Preconditions.checkNotNull(view);
      mGetUserDataUseCase = Preconditions.checkNotNull(getUserDataUseCase);
      mUploadPhoto = Preconditions.checkNotNull(uploadPhoto);
      mDeletePhoto = Preconditions.checkNotNull(deletePhoto);

      // This is done last, after every field is assigned, so the view never holds a presenter with
      // unset dependencies.
      mView.setPresenter(this);
   }

   @Override
   public void start() {
      mUseCaseHandler.execute(mGetUserDataUseCase,
         new GetUserData.RequestValues(),
         new UseCase.UseCaseCallback<GetUserData.ResponseValue>() {
            @Override
            public void onSuccess(GetUserData.ResponseValue response) {
               // Results that arrive after the view is detached are dropped, since showData writes
               // into the view's widgets.
               if (!mView.isActive()) {
                  return;
               }
               mView.showData(response.getUserData());
            }

            @Override
            public void onError() {
               if (!mView.isActive()) {
                  return;
               }
               mView.showError();
            }
         });
   }

   @Override
   public void deletePicture() {
      mUseCaseHandler.execute(mDeletePhoto,
         new DeletePhoto.RequestValues(),
         new UseCase.UseCaseCallback<DeletePhoto.ResponseValue>() {
            @Override
            public void onSuccess(DeletePhoto.ResponseValue response) {
               if (!mView.isActive()) {
                  return;
               }
               // false tells the view to show the placeholder instead of the server photo.
               mView.updatePicture(false);
            }

            @Override
            public void onError() {
               if (!mView.isActive()) {
                  return;
               }
               mView.showError();
            }
         });
   }

   @Override
   public void uploadPhoto(String encoded) {
      // encoded may be empty when the fragment could not read the image; it is sent as it is.
      mUseCaseHandler.execute(mUploadPhoto,
         new UploadPhoto.RequestValues(encoded),
         new UseCase.UseCaseCallback<UploadPhoto.ResponseValue>() {
            @Override
            public void onSuccess(UploadPhoto.ResponseValue response) {
               if (!mView.isActive()) {
                  return;
               }
               mView.updatePicture(true);
            }

            @Override
            public void onError() {
               if (!mView.isActive()) {
                  return;
               }
               mView.showError();
            }
         });
   }
}
