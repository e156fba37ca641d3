/*
 * Main menu of the CoE section: a RecyclerView of six panel items, each of which opens one of the
 * section's sub-screens. initView fills a PanelAdapter from getCollection, sets the activity title
 * and routes back to OrganizersFragment. onClickPanel maps the tapped item's position to a
 * fragment. For the publish and collaborators screens it also builds the presenter, which must
 * attach itself to that fragment before App.navigateToView shows it.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.adapter.PanelAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.model.PanelItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.PublishPresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.regulatory_science.ScienceFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;

public class CoEFragment extends Fragment implements PanelAdapter.OnClickPanelListener {

    public CoEFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_coe, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        RecyclerView panel = view.findViewById(R.id.panel_coe);
        PanelAdapter adapter = new PanelAdapter(this, R.layout.row_home);
        adapter.onAttachedToRecyclerView(panel);
        panel.setAdapter(adapter);
        // The items are added after the adapter is set on the RecyclerView. The adapter therefore
        // already belongs to the list when the collection arrives.
        adapter.addCollection(getCollection());

        // The cast assumes that the host is a BaseActivity. The null check skips setting the title
        // and back action when the fragment is not attached.
        final BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.coe);
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new OrganizersFragment());
                }
            });
        }

    }

    @Override
    public void onClickPanel(PanelItem item) {

        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
        Fragment fragment;

        // The positions are the numbers given in getCollection: 1 opens history, 2 achievements, 3
        // publications, 4 collaborators and 5 contact. Position 6, like any other unmatched value,
        // opens ScienceFragment.
        switch (item.getPosition()) {
            case 1:
                fragment = new HistoryFragment();
                break;
            case 2:
                fragment = new AchievementsFragment();
                break;
            case 3:
                fragment = new PublishFragment();
                // The presenter object is not kept here. It has to register itself with the
                // fragment, as CollaboratorsPresenter does by calling setPresenter in its
                // constructor, because the fragment calls the presenter in its own onStart.
                new PublishPresenter(
                        Injection.provideUseCaseHandler(),
                        (PublishFragment) fragment,
                        Injection.provideGetPublishUseCase(getContext()));
                break;
            case 4:
                fragment = new CollaboratorsFragment();
                new CollaboratorsPresenter(
                        Injection.provideUseCaseHandler(),
                        (CollaboratorsFragment) fragment,
                        Injection.provideGetCollaboratorsUseCase(getContext()));
                break;
            case 5:
                fragment = new ContactFragment();
                break;
            default:
                fragment = new ScienceFragment();
                break;
        }

        App.navigateToView(fragmentManager, fragment);
    }

    /**
     * Each PanelItem carries the position that onClickPanel switches on, plus an icon and a label.
     * The labels coe_01, coe_02 and coe_05 are also the titles set by the history, achievements
     * and contact screens.
     */
    public Collection<PanelItem> getCollection(){
        Collection<PanelItem> items = new ArrayList<>();
        items.add(new PanelItem(1, R.drawable.coe_01, R.string.coe_01));
        items.add(new PanelItem(2, R.drawable.coe_02, R.string.coe_02));
        items.add(new PanelItem(3, R.drawable.coe_03, R.string.coe_03));
        items.add(new PanelItem(4, R.drawable.coe_04, R.string.coe_04));
        items.add(new PanelItem(5, R.drawable.coe_05, R.string.coe_05));
        items.add(new PanelItem(6, R.drawable.coe_06, R.string.coe_06));
        return items;
    }

}
