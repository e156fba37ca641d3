/*
 * Shows a paged, pull-to-refresh list of semblances and opens one in SemblanceFragment when it is
 * tapped. The presenter drives loading. onStart and a pull-to-refresh ask for the first page, and
 * scrolling toward the end asks for the next one. The presenter answers through displayPortraits
 * or showError. The presenter must be injected through setPresenter before onStart runs, which
 * PortraitsPresenter's constructor does. Building the view also sets the host activity's title and
 * its back action.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.semblance;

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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.ProgramFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.ProgramPresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.adapter.SemblanceAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Semblance;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.ScrollGridRefresh;

/**
 * Fragment for present portraits
 */

public class PortraitsFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, SemblanceAdapter.OnClickItemListener, Contract.View {

    private static final String TAG = "PortraitsFragment";
    /**
     * Set only through setPresenter and null until then, so onStart and the scroll and refresh
     * callbacks all depend on it having been injected first.
     */
    private Contract.Presenter presenter;

    private SemblanceAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Initial loading indicator from the layout; displayPortraits hides it and nothing in this
     * class shows it again.
     */
    private View mLoading;

    public PortraitsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View root = inflater.inflate(R.layout.view_portraits, container, false);
        initView(root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start, including a return to this fragment, reloads from the first page, and this
        // also resets the presenter's page offset to 0.
        presenter.addPortraits(false);
    }

    private void initView(View root) {
        mLoading = root.findViewById(R.id.loading);
        RecyclerView recyclerView = root.findViewById(R.id.panel_portraits);
        adapter = new SemblanceAdapter(this);
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Scrolling toward the end fires onLoadMore, which asks the presenter for the next block
        // of 20; the reply comes back through displayPortraits with isNextPage set to true.
        recyclerView.addOnScrollListener(new ScrollGridRefresh() {
            @Override
            public void onLoadMore() {
                Print.i(TAG, "onLoadMore");
                presenter.addPortraits(true);
            }
        });
        refreshLayout = root.findViewById(R.id.swipeRefresh);
        // This fragment's onRefresh handles the pull gesture.
        refreshLayout.setOnRefreshListener(this);

        // The host must be a BaseActivity or this cast throws; when getActivity is null the title
        // and back action are left unchanged.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.title_semblance);

            // The back action builds a fresh ProgramFragment with its ProgramPresenter, wired from
            // Injection dependencies, and navigates to it.
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    ProgramFragment program = new ProgramFragment();
                    new ProgramPresenter(Injection.provideUseCaseHandler(),
                            program,
                            Injection.provideCheckSessionUseCase(App.getContext()),
                            Injection.provideLoadProgramUseCase(App.getContext()),
                            Injection.provideAddToBriefCaseUseCase(App.getContext()));
                    App.navigateToView(getActivity().getSupportFragmentManager(), program);
                }
            });
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each callback, so a reply that arrives after the
        // fragment is detached is dropped instead of touching views.
        return isAdded();
    }

    @Override
    public void displayPortraits(Collection<Semblance> semblances, boolean isNextPage) {
        // The pull-to-refresh spinner and the initial loading view are cleared on every successful
        // reply, whichever kind of load it was.
        refreshLayout.setRefreshing(false);
        mLoading.setVisibility(View.GONE);
        // true (a next page) appends to the shown list and false (a first load or a refresh)
        // replaces it.
        if (isNextPage) adapter.updateList(semblances);
        else adapter.addAll(semblances);
    }

    @Override
    public void showError(int error) {
        // error is a string resource id, such as R.string.default_error, resolved with getString;
        // that needs an attached fragment, which the presenter checks through isActive first.
        FancyToast.makeText(getContext(), getString(error), Toast.LENGTH_SHORT,
                FancyToast.ERROR, false).show();
    }

    @Override
    public void onRefresh() {
        Print.i(TAG, "onRefresh");
        // Same as a first load: the offset goes back to 0 and the shown list is replaced.
        presenter.addPortraits(false);
    }

    @Override
    public void onClickItem(Semblance semblance) {
        // The semblance is passed as a Serializable under the key semblance, the same key that
        // SemblanceFragment reads back.
        Fragment details = new SemblanceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("semblance", semblance);
        details.setArguments(bundle);

        App.navigateToView(getActivity().getSupportFragmentManager(), details);
    }
}
