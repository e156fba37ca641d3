/*
 * Shows the CoE publications in a list: onCreateView builds a loading view and a RecyclerView
 * backed by PublishAdapter, sets the host's title and a back action to CoEFragment, and onStart
 * asks the presenter to load. The presenter answers through updatePublish, which hides the loading
 * view and fills the list, or showError, which hides it, shows an error toast and offers a
 * no-connection dialog whose action shows loading again and restarts the presenter. isActive lets
 * the presenter drop answers that come after the fragment is detached.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.adapter.PublishAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Publish;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

/**
 * List of the CoE publications. Data comes from the presenter received through setPresenter.
 */
public class PublishFragment extends Fragment implements Contract.PublishView {

    /**
     * Set by PublishPresenter's constructor. onStart and the retry action call it, so this
     * fragment must not be shown without one.
     */
    private Contract.PublishPresenter presenter;
    private PublishAdapter adapter;
    private View mLoading;

    public PublishFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_publish, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLoading = view.findViewById(R.id.loading);
        RecyclerView panel = view.findViewById(R.id.panel_publish);
        adapter = new PublishAdapter();
        adapter.onAttachedToRecyclerView(panel);
        panel.setAdapter(adapter);

        // The title view and back handler belong to the host, so this cast expects the fragment to
        // sit in a BaseActivity; with no activity yet, neither is set.
        final BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.coe_03);
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    // Back leaves this list for the CoE menu screen.
                    App.navigateToView(getActivity().getSupportFragmentManager(), new CoEFragment());
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen fetches the list again.
        presenter.start();
    }

    @Override
    public void setPresenter(Contract.PublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // True only while attached to an activity; the presenter checks this before calling
        // updatePublish or showError.
        return isAdded();
    }

    @Override
    public void updatePublish(Collection<Publish> publishes) {
        // The adapter's addAll replaces its rows, so a reload after a retry does not duplicate the
        // list.
        mLoading.setVisibility(View.GONE);
        adapter.addAll(publishes);
    }

    @Override
    public void showError(int message) {
        mLoading.setVisibility(View.GONE);

        FancyToast.makeText(getContext(), getString(message), Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();

        // Along with the message, a no-connection dialog is offered. Its action reloads through
        // start.
        final BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.showNoConnectionDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shown again because the next updatePublish or showError hides it.
                    mLoading.setVisibility(View.VISIBLE);
                    activity.hideNoConnectionDialog();
                    presenter.start();
                }
            });
        }
    }
}
