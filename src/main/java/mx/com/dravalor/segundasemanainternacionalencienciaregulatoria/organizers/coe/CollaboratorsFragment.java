/*
 * Paged grid of collaborators, driven by a CollaboratorsPresenter that CoEFragment creates and
 * that registers itself here through setPresenter. onStart, pull-to-refresh and the retry button
 * of the no-connection dialog all call presenter.start for the first page. A load-more event from
 * the scroll listener calls addCollaborators for the next page. The presenter answers through
 * showCollaborators or showError. Tapping an item opens a dialog whose title and summary text are
 * chosen by the current locale.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.adapter.CollaboratorsAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Collaborators;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.CollaboratorWhiteDialog;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.ScrollGridRefresh;

public class CollaboratorsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        Contract.CollaboratorsView, CollaboratorsAdapter.OnClickItemListener {

    private static final String TAG = "CollaboratorsFragment";
    /**
     * This field is set only through setPresenter; nothing in this class creates a presenter. If a
     * caller shows the fragment without building one, onStart throws a NullPointerException.
     */
    private Contract.CollaboratorsPresenter presenter;
    private CollaboratorsAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * This loading indicator is hidden when the first result arrives and is never shown again
     * here. Later refreshes use only the swipe spinner.
     */
    private View mLoading;

    public CollaboratorsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_colaborates, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLoading = view.findViewById(R.id.loading);
        RecyclerView panel = view.findViewById(R.id.panel_collaborators);
        adapter = new CollaboratorsAdapter(this);
        adapter.onAttachedToRecyclerView(panel);
        panel.setAdapter(adapter);
        // Each load-more event calls addCollaborators. That call moves the presenter's offset
        // forward by 20 every time, whatever the size of the last page.
        panel.addOnScrollListener(new ScrollGridRefresh() {
            @Override
            public void onLoadMore() {
                Print.i(TAG, "onLoadMore");
                presenter.addCollaborators();
            }
        });

        refreshLayout = view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);

        final BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.coe_04_01);
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new CoEFragment());
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so returning to the fragment reloads from offset 0. The
        // presenter then delivers that page with more set to false.
        presenter.start();
    }

    @Override
    public void setPresenter(Contract.CollaboratorsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onRefresh() {
        Print.i(TAG, "onRefresh");
        presenter.start();
    }

    @Override
    public void showCollaborators(Collection<Collaborators> items, boolean more) {
        refreshLayout.setRefreshing(false);
        mLoading.setVisibility(View.GONE);
        if(more) adapter.updateList(items);
        else adapter.addAll(items);
    }

    @Override
    public void showError(int message) {
        refreshLayout.setRefreshing(false);

        FancyToast.makeText(getContext(), getString(message), Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();

        final BaseActivity activity = ((BaseActivity) getActivity());
        if(activity != null){
            // Retrying calls start, which reloads from the first page. It does not repeat a failed
            // load-more request.
            activity.showNoConnectionDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.start();
                }
            });
        }

    }

    @Override
    public void onClickItem(Collaborators item) {
        CollaboratorWhiteDialog dialog = new CollaboratorWhiteDialog(requireContext());
        dialog.setName(item.getName());
        // A title containing "/" holds two variants. The part before the first slash is shown for
        // locale "es", the part after it (empty when nothing follows) for any other locale. Later
        // segments are ignored.
        if(item.getTitle()!=null && item.getTitle().contains("/")){
            String[] title = item.getTitle().split("/", -1);
            dialog.setTitle(LanguageHelper.getLocale().equals("es")? title[0] : title[1]);
        } else {
            dialog.setTitle(item.getTitle());
        }

        // The summary uses the English description only when the locale is "en"; every other
        // locale gets the Spanish one. The title rule is the reverse, with "es" as the special
        // case. Example: under locale "fr", a title "A/B" shows "B", but the summary is
        // description_es.
        dialog.setResume(LanguageHelper.getLocale().equals("en")?
                item.getDescription_en() : item.getDescription_es());
        dialog.setMail(item.getMail());
        dialog.show();
    }
}
