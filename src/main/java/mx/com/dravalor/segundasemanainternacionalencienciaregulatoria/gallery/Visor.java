/*
 * Shows one gallery image full screen, with back and next buttons stepping through the list that
 * GalleryFragment passes in its arguments under gallery and allgallery. The opening image and each
 * step load a URL built from a fixed host prefix and the item's attachment name, and that URL is
 * kept in url_pic. Copy, download and the share buttons all act on url_pic, so they refer to the
 * image most recently requested. The gallery button and the toolbar back button both build a fresh
 * GalleryFragment with a new presenter and navigate to it.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.model.Gallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.PicassoImageDownloader;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class Visor extends Fragment implements View.OnClickListener{

    private static final String TAG = "Visor";
    /**
     * navigation compares with equals against BACK, so any other value, NEXT included, moves
     * forward.
     */
    public static final Integer BACK = 130;
    public static final Integer NEXT = 334;

    private Gallery gallery;
    private ImageView image;
    /**
     * total, step and url_pic are static and outlive each Visor. step is the index of the image
     * shown, set to the tapped one when a viewer opens, so back and next count from there.
     */
    public static int total = 0;
    public static int step = 0;
    private ArrayList<Gallery> galleries;
    public static String url_pic = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visor_fragment, container, false);
        Bundle args = getArguments();
        // Without arguments, gallery stays null and no image is loaded on open.
        if(args != null){
            gallery = args.getParcelable("gallery");
            galleries = args.getParcelableArrayList("allgallery");
        }
        initViews(view);
        return view;
    }

    private void initViews(View view){
        image = view.findViewById(R.id.image);

        ImageView back = view.findViewById(R.id.back);
        back.setOnClickListener(this);

        ImageView galleryButton = view.findViewById(R.id.gallery);
        galleryButton.setOnClickListener(this);

        ImageView next = view.findViewById(R.id.next);
        next.setOnClickListener(this);

        LinearLayout fb = view.findViewById(R.id.fb);
        fb.setOnClickListener(this);

        LinearLayout copy = view.findViewById(R.id.copy);
        copy.setOnClickListener(this);

        LinearLayout download = view.findViewById(R.id.download);
        download.setOnClickListener(this);

        LinearLayout twitter = view.findViewById(R.id.twitter);
        twitter.setOnClickListener(this);

        LinearLayout whatsapp = view.findViewById(R.id.whatsapp);
        whatsapp.setOnClickListener(this);

        BaseActivity activity = (BaseActivity) getActivity();
        if(activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.title_gallery);
            // This replaces the activity's back handling, so back from the viewer returns to the
            // gallery list instead of the home screen.
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    navigateGallery();
                }
            });
        }

        if(this.gallery != null){
            // If the tapped item is not found, indexOf gives -1, so a first NEXT moves to index 0.
            step = galleries.indexOf(this.gallery);
            url_pic = "https://www.media-host.example/gallery/"+this.gallery.getAttatch();
            Picasso.get().load(url_pic).into(this.image);
        }

    }

    private void navigateGallery() {
        GalleryFragment galleryFragment = new GalleryFragment();
        // The constructor calls setPresenter on the new fragment, which is why the presenter
        // object need not be kept here.
        new GalleryPresenter(Injection.provideUseCaseHandler(), galleryFragment,
                Injection.provideGetGalleryCaseUseCase(App.getContext()));
        App.navigateToView(getActivity().getSupportFragmentManager(), galleryFragment);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.back) {
            navigation(BACK);
        } else if(view.getId() == R.id.gallery){
            navigateGallery();
        } else if(view.getId() == R.id.next){
            navigation(NEXT);
        }else if(view.getId() == R.id.fb) {
            shareURL("com.facebook.katana");
        }else if(view.getId() == R.id.copy) {
            copyText();
        }else if(view.getId() == R.id.download) {
            // The file name carries the current index, so step 2 saves as gallery_pic2.png.
            PicassoImageDownloader.imageDownload(App.getContext(),url_pic,"gallery_pic"+step+".png");
            FancyToast.makeText(getContext(), getString(R.string.success_download), Toast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
        }else if(view.getId() == R.id.twitter) {
            shareURL("com.twitter.android");
        }else if(view.getId() == R.id.whatsapp) {
            shareURL("com.whatsapp");
        }
    }

    private void copyText() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the image URL, not the image.
        ClipData clip = ClipData.newPlainText("SSI 2", url_pic);
        clipboard.setPrimaryClip(clip);
        FancyToast.makeText(getContext(), getString(R.string.success_copy), Toast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
    }

    private void shareURL(String packageName) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // setPackage limits the share to that one app; when it is not installed, startActivity
        // throws ActivityNotFoundException, which is caught below to show a toast.
        sendIntent.setPackage(packageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT,url_pic);
        try {
            getActivity().startActivity(sendIntent);
        }catch (ActivityNotFoundException e){
            Print.e(TAG,e.getMessage(),e.getCause());
            FancyToast.makeText(getContext(), getString(R.string.whats_installed), Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        }
    }

    /**
     * total becomes the last valid index: with 5 images it is 4. step moves by one and stays
     * within 0 and total, so at step 4 a NEXT shows nothing new and the next BACK shows image 3.
     */
    private void navigation(Integer type) {
        total = galleries.size();
        total--;
        if(type.equals(BACK)){
            step--;
        } else {
            step++;
        }
        if(!(step > total || step < 0)){
            // Any exception from building or loading the URL is only logged, and step keeps its
            // new value.
            try {
                url_pic = "https://www.media-host.example/gallery/"+this.galleries.get(step).getAttatch();
                Picasso.get().load(url_pic).into(this.image);
            } catch (Exception exc){
                Print.e(TAG,exc.getMessage(),exc.getCause());
            }
        } else {
            // Out of range, step is clamped back: BACK at index 0 gives -1, which is reset to 0,
            // and the shown image stays.
            step = step < 0 ? 0 : total;
        }
    }
}
