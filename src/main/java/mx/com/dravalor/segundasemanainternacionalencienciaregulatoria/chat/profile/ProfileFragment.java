/*
 * Shows the signed-in user's profile (name, type, company, a QR image built from the user id, and
 * the photo) and lets the user replace or delete the photo or scan a QR code. onStart asks the
 * presenter for data, and showData stores the user id and photo path in static fields that the
 * camera and gallery steps read later. The camera button opens MenuOption, whose choice leads
 * through permission checks to the camera or gallery. The returned image is shrunk, Base64-encoded
 * and passed to presenter.uploadPhoto, whose result comes back through updatePicture. A scanned
 * code opens the chat screen carrying that code.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.ChatFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.ChatPresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.readercode.MenuOption;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.readercode.QRActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class ProfileFragment extends Fragment implements View.OnClickListener, Contract.View {

   /**
    * Request codes for startActivityForResult; onActivityResult uses them to tell the camera,
    * gallery, QR scanner and MenuOption results apart.
    */
   private static final int GALLERY_ACTIVITY = 200;
   private static final int CAMERA_ACTIVITY = 100;
   private static final int QR_CODE_ACTIVITY = 300;
   /**
    * Permission request codes, each of which tells onRequestPermissionsResult which action to
    * resume after a grant.
    */
   private static final int REQUEST_READ_CAMERA = 536;
   private static final String TAG = "ProfileFragment";
   private static final int REQUEST_READ_STORAGE = 809;
   private static final int REQUEST_WRITE_STORAGE = 810;
   private static final int REQUEST_CAMERA_PHOTO = 537;
   public static final String URL_QR_CODE =
      "http://www.codigos-qr.com/qr/php/qr_img.php?d=";
   public static final int MENU_OPTION = 62;
   /**
    * Path of the profile image relative to external storage, set by showData. makePicture has the
    * camera write to this location, and getCamera and getGallery read and overwrite the file
    * there.
    */
   private static String photoName = "";

   private TextView mUsername;
   private TextView mTitle;
   private TextView mCompany;
   private ImageView mQRCode;
   private ImageView mPhoto;
   private Contract.Presenter presenter;
   /**
    * Static, so it is shared by every instance of this fragment; it is set in showData.
    */
   private static String idUser;
   private View mContainer;

   public ProfileFragment() {
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.profile_fragment, container, false);
      initViews(view);
      return view;
   }

   @Override
   public void onStart() {
      super.onStart();
      // The presenter must already be set through setPresenter at this point; ProfilePresenter's
      // constructor does that.
      presenter.start();
   }

   private void initViews(View view) {
      FloatingActionButton fabCamera = view.findViewById(R.id.camera);
      mContainer = view.findViewById(R.id.container);
      mPhoto = view.findViewById(R.id.photo);
      mUsername = view.findViewById(R.id.username);
      mTitle = view.findViewById(R.id.title);
      mCompany = view.findViewById(R.id.company);
      mQRCode = view.findViewById(R.id.qr_code);
      Button scan = view.findViewById(R.id.scan);
      fabCamera.setOnClickListener(this);
      scan.setOnClickListener(this);
      // Adjusts the host activity's toolbar: it shows the chat title, hides the chat menu icon and
      // makes back return to the chat screen without arguments.
      BaseActivity activity = (BaseActivity) getActivity();
      if (activity != null) {
         TextView title = activity.findViewById(R.id.title);
         title.setText(R.string.title_chat);

         ImageView imageView = activity.findViewById(R.id.icon_menu_chat);
         imageView.setVisibility(View.GONE);

         activity.setBackListener(new BaseActivity.OnBackListener() {
            @Override
            public void onClick() {
               navigateChat(null);
            }
         });
      }
   }

   private void navigateChat(Bundle arguments) {
      Fragment fragment = new ChatFragment();
      if (arguments != null) {
         fragment.setArguments(arguments);
      }
      // The presenter is built around the new fragment before navigation, and this class keeps no
      // reference to it.
      new ChatPresenter(Injection.provideUseCaseHandler(),
         (ChatFragment) fragment,
         Injection.provideCheckSessionUseCase(App.getContext()),
         Injection.provideGetContactsUseCase(App.getContext()));
      App.navigateToView(getActivity().getSupportFragmentManager(), fragment);
   }

   @Override
   public void onClick(View view) {
      if (view.getId() == R.id.scan) {
         // The scanner starts here only when the check returns true. REQUEST_READ_CAMERA is
         // handled in onRequestPermissionsResult, which starts the scanner after a grant.
         if (App.mayRequestPermissions(requireActivity(),
            mContainer,
            Manifest.permission.CAMERA,
            REQUEST_READ_CAMERA,
            R.string.permission_storage)) {
            startActivityForResult(new Intent(getContext(), QRActivity.class),
               QR_CODE_ACTIVITY);
         }
      } else if (view.getId() == R.id.camera) {
         // MenuOption returns the chosen photo action in its "menu" extra, which selectOption
         // handles.
         startActivityForResult(new Intent(getContext(), MenuOption.class), MENU_OPTION);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Cancelled or failed results are ignored, so no upload is attempted and the photo stays as
      // it was.
      if (resultCode == Activity.RESULT_OK) {
         switch (requestCode) {
            case MENU_OPTION:
               selectOption(data);
               break;
            case CAMERA_ACTIVITY:
               // The camera saved its image to the file named in makePicture, so the result Intent
               // is not read.
               this.getCamera();
               break;
            case GALLERY_ACTIVITY:
               this.getGallery(data);
               break;
            case QR_CODE_ACTIVITY:
               this.handleQRCode(data);
               break;
         }
      }
   }

   /**
    * Reads the photo the camera wrote to photoName and overwrites it with a JPEG thumbnail at half
    * width and half height and quality 80 (4000x3000 becomes 2000x1500), then uploads the
    * thumbnail's Base64 form. If the file cannot be read or decoded, encoded stays empty and the
    * upload is still requested with that empty string.
    */
   private void getCamera() {
      String encoded = "";
      try {
         String postPath = Environment.getExternalStorageDirectory() + photoName;
         FileInputStream fileInputStream = new FileInputStream(postPath);
         Bitmap photo = BitmapFactory.decodeStream(fileInputStream);
         fileInputStream.close();
         if (photo != null) {
            FileOutputStream out = new FileOutputStream(postPath);
            Bitmap thumbImage =
               ThumbnailUtils.extractThumbnail(photo, photo.getWidth() / 2,
                  photo.getHeight() / 2);
            thumbImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            encoded = App.getEncoded64ImageStringFromBitmap(thumbImage);
         }
      } catch (IOException e) {
         Print.e(TAG, e.getMessage(), e.getCause());
      }
      presenter.uploadPhoto(encoded);
   }

   /**
    * Follows the same shrink-and-upload steps as getCamera, but the source is a gallery item. Its
    * file path is looked up through the MediaStore DATA column and the file is copied to
    * photoName, so only the copy is rewritten. An exception or a failed copy leaves encoded empty,
    * and presenter.uploadPhoto still runs.
    */
   private void getGallery(Intent data) {
      Uri selectedImageUri = data.getData();
      String encoded = "";
      if (selectedImageUri != null) {
         try {
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = requireActivity().getContentResolver()
               .query(selectedImageUri, projection, null,
                  null, null);
            String filePath;
            try {
               // The cursor is closed in finally even if reading the column throws; the outer
               // catch then logs the error.
               cursor.moveToFirst();
               filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            } finally {
               cursor.close();
            }
            File file = new File(filePath);
            String postPath = Environment.getExternalStorageDirectory() + photoName;
            File newfile = new File(postPath);
            if (App.copy(file, newfile)) {
               try {
                  FileInputStream fileInputStream = new FileInputStream(postPath);
                  Bitmap photo = BitmapFactory.decodeStream(fileInputStream);
                  fileInputStream.close();
                  if (photo != null) {
                     FileOutputStream out = new FileOutputStream(postPath);
                     Bitmap thumbImage = ThumbnailUtils.extractThumbnail(
                        photo,
                        photo.getWidth() / 2,
                        photo.getHeight() / 2);
                     thumbImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
                     out.close();
                     encoded = App.getEncoded64ImageStringFromBitmap(thumbImage);
                  }
               } catch (IOException e) {
                  Print.e(TAG, e.getMessage(), e.getCause());
               }
            }
         } catch (Exception e) {
            Print.e(TAG, e.getMessage(), e.getCause());
         }
      }
      presenter.uploadPhoto(encoded);
   }

   private void handleQRCode(Intent data) {
      // QRActivity returns the scanned text in its "code" extra, which is passed on to
      // ChatFragment under the same key.
      String code = data.getExtras().getString("code");
      Print.d(TAG, String.format("Code = [%s]", code));
      Bundle bundle = new Bundle();
      bundle.putString("code", code);
      navigateChat(bundle);
   }

   /**
    * Dispatches the MenuOption choice. Delete goes straight to the presenter, make needs the
    * camera permission, and upload needs read and then write storage permission, with write
    * checked only after read passes. Any other value does nothing.
    */
   private void selectOption(Intent data) {
      String option = data.getExtras().getString("menu");
      switch (option) {
         case "delete":
            presenter.deletePicture();
            break;
         case "make":
            if (App.mayRequestPermissions(requireActivity(),
               mContainer,
               Manifest.permission.CAMERA,
               REQUEST_CAMERA_PHOTO,
               R.string.permission_storage)) {
               this.makePicture();
            }
            break;
         case "upload":
            if (App.mayRequestPermissions(requireActivity(),
               mContainer,
               Manifest.permission.READ_EXTERNAL_STORAGE,
               REQUEST_READ_STORAGE,
               R.string.permission_storage)) {
               // This is reached only when read access is already granted; if write access is
               // missing, REQUEST_WRITE_STORAGE later resumes with uploadPicture.
               if (App.mayRequestPermissions(requireActivity(),
                  mContainer,
                  Manifest.permission.WRITE_EXTERNAL_STORAGE,
                  REQUEST_WRITE_STORAGE,
                  R.string.permission_storage)) {
                  this.uploadPicture();
               }
            }
            break;
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode,
                                          @NonNull String[] permissions,
                                          @NonNull int[] grantResults) {
      // Once the permission is granted, resumes the action tied to the request named by
      // requestCode. Read access goes on to ask for write access; with both the gallery opens.
      if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
         return;
      }
      if (requestCode == REQUEST_READ_CAMERA) {
         startActivityForResult(new Intent(getContext(), QRActivity.class),
            QR_CODE_ACTIVITY);
      } else if (requestCode == REQUEST_READ_STORAGE) {
         // Replays the upload choice, so the read check now passes and write access is checked
         // next.
         selectOption(new Intent().putExtra("menu", "upload"));
      } else if (requestCode == REQUEST_WRITE_STORAGE) {
         this.uploadPicture();
      } else if (requestCode == REQUEST_CAMERA_PHOTO) {
         this.makePicture();
      }
   }

   /**
    * Starts the camera app with an output Uri in the SSI2 folder, named from idUser so that it
    * matches photoName; getCamera then finds the image where the camera saved it.
    */
   private void makePicture() {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      //location to save camera
      File file = new File(Environment.getExternalStorageDirectory(), "/SSI2/");
      // mkdir returns false when the folder already exists, which is not an error here.
      if (file.mkdir()) {
         Print.i("create", "dir");
      }
      //get the Uri for the captured image
      Uri outputUri = Uri.fromFile(new File(file, idUser + "_pic.png"));
      intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
      // Reset the VM policy so the file:// Uri can be handed to the camera app
      StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
      StrictMode.setVmPolicy(builder.build());
      //start camera intent
      startActivityForResult(intent, CAMERA_ACTIVITY);
   }

   private void uploadPicture() {
      // Makes sure the SSI2 folder exists, since getGallery copies the chosen image into it.
      File dir = new File(Environment.getExternalStorageDirectory(), "SSI2");
      if (dir.mkdir()) {
         Log.i("create", "dir");
      }
      startActivityForResult(
         new Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
         GALLERY_ACTIVITY);
   }

   @Override
   public void setPresenter(Contract.Presenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public boolean isActive() {
      // Lets the presenter drop callbacks that arrive after the fragment is detached.
      return isAdded();
   }

   @Override
   public void showError() {
      FancyToast.makeText(getContext(),
         getString(R.string.default_error),
         Toast.LENGTH_SHORT,
         FancyToast.ERROR,
         false)
         .show();
   }

   @Override
   public void showData(SessionUser data) {
      // Stores the id and photo path in static fields, because the later camera and gallery steps
      // read those fields rather than data.
      ProfileFragment.idUser = data.getId();
      ProfileFragment.photoName = "/SSI2/" + idUser + "_pic.png";
      mUsername.setText(String.format("%s %s", data.getName(), data.getLastName()));
      mTitle.setText(data.getType());
      mCompany.setText(data.getCompany());
      // The QR image is requested by appending the user id to URL_QR_CODE.
      Picasso.get()
         .load(URL_QR_CODE + data.getId() + "&s=4&e=")
         .into(mQRCode);
      Picasso.get()
         .load("https://www.uploads.example/adjuntos/" + idUser + "_pic.png")
         .placeholder(R.drawable.profile_user_matraz)
         .into(mPhoto);
   }

   @Override
   public void updatePicture(boolean update) {
      // true follows a successful upload and reloads the server copy; false follows a deletion and
      // shows the placeholder.
      if (update)
         Picasso.get()
            .load("https://www.uploads.example/adjuntos/" + idUser + "_pic.png")
            .placeholder(R.drawable.profile_user_matraz)
            .into(mPhoto);
      else {
         mPhoto.setImageResource(R.drawable.profile_user_matraz);
      }
   }
}
