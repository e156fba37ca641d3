/*
 * Shows the photo gallery as a paged list, driven by a presenter that must be set through
 * setPresenter before onStart, since loading calls it without a null check. Each start hides the
 * no-connection dialog, shows the spinner and asks for the first batch, while the scroll
 * listener's onLoadMore asks for the next page. The presenter answers through loadedGallery or
 * onError, and a failed load offers a dialog whose retry starts again from the first batch.
 * Tapping an image opens Visor with that image and the adapter's list, and the toolbar back button
 * leaves for the home screen.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.adapter.GalleryAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.model.Gallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.ScrollLinealRefresh;

public class GalleryFragment extends Fragment implements Contract.GalleryView,
        GalleryAdapter.OnClickGalleryListener{

    private static final String TAG = "GalleryFragment";
    private GalleryAdapter adapter;
    private View loading;
    private Contract.GalleryPresenter presenter;
    private RelativeLayout containerGallery;
    private ImageView noImages;
    private View baseContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so a return to this screen reloads from the first batch rather
        // than keeping earlier pages.
        loadGallery();
    }

    private void initViews(View view) {
        baseContainer = view.findViewById(R.id.base_container);
        noImages = view.findViewById(R.id.no_images);
        loading = view.findViewById(R.id.loading);
        RecyclerView recyclerView = view.findViewById(R.id.panel_collaborators);
        containerGallery = view.findViewById(R.id.container_gallery);
        adapter = new GalleryAdapter(this);
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollLinealRefresh() {
            @Override
            public void onLoadMore() {
                Print.i(TAG,"onLoadMore");
                // With isUpdate true the presenter moves its offset on by 20, and the result is
                // handed to adapter.addMore.
                presenter.loadGallery(true);
            }
        });

        BaseActivity activity = (BaseActivity) getActivity();
        if(activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.title_gallery);
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    // Back starts HomeActivity and finishes the host activity instead of popping
                    // the fragment back stack.
                    Intent intent = new Intent(getContext(),HomeActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void setPresenter(Contract.GalleryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each callback, so results that arrive after the
        // fragment is detached are dropped.
        return isAdded();
    }

    @Override
    public void onError(int error) {
        FancyToast.makeText(getContext(), getString(error), Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        loading.setVisibility(View.GONE);
        BaseActivity activity = (BaseActivity) getActivity();
        if(activity != null){
            // The retry goes through loadGallery, so it hides this dialog and reloads from offset
            // 0, not from the page that failed.
            activity.showNoConnectionDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadGallery();
                }
            });
        }
    }

    private void loadGallery() {
        ((BaseActivity) getActivity()).hideNoConnectionDialog();
        loading.setVisibility(View.VISIBLE);
        // start calls loadGallery(false), which resets the shared offset to 0 before the request.
        presenter.start();
    }

    /**
     * An empty first batch switches to the no-images view and hides the list; an empty later page
     * leaves the list as it is.
     */
    @Override
    public void loadedGallery(Collection<Gallery> gallery,boolean isUpdate) {
        if(gallery.isEmpty() && !isUpdate){
            loading.setVisibility(View.GONE);
            noImages.setVisibility(View.VISIBLE);
            containerGallery.setVisibility(View.GONE);
            baseContainer.setBackgroundResource(android.R.color.white);
        } else {
            baseContainer.setBackgroundResource(android.R.color.transparent);
            noImages.setVisibility(View.GONE);
            containerGallery.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            // A later page goes to addMore and a first batch to addAll; any non-empty result also
            // brings back the list and clears the white background set for the empty case.
            if(isUpdate){
                adapter.addMore(gallery);
            } else {
                adapter.addAll(gallery);
            }
        }
    }

    @Override
    public void onClick(Gallery model,ArrayList<Gallery> allGalleries) {
        Fragment fragment = new Visor();
        Bundle bundle = new Bundle();
        bundle.putParcelable("gallery",model);
        // Visor finds the starting image with indexOf on this list, so model should be an element
        // of allGalleries, as the adapter passes them.
        bundle.putParcelableArrayList("allgallery",allGalleries);
        fragment.setArguments(bundle);
        App.navigateToView(getActivity().getSupportFragmentManager(),fragment);
    }
}
