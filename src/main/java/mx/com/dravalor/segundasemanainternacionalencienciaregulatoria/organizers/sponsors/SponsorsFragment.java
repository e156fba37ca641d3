/*
 * Lists six sponsors in a RecyclerView and sets the toolbar title and back action. initView
 * creates the SponsorAdapter and attaches it. onStart then builds the sponsor list with
 * getCollection and passes it to the adapter, which replaces its contents. Because the list is
 * rebuilt on every start, returning to the fragment shows the same six rows rather than
 * duplicates.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.collect.Lists;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors.domain.adapter.SponsorAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors.domain.model.Sponsor;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class SponsorsFragment extends Fragment {

    /**
     * Created in initView, so onStart relies on onCreateView having run first.
     */
    private SponsorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.view_sponsors, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.panel_sponsor);
        adapter = new SponsorAdapter();
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.sponsors);

            // Back replaces this screen with a new OrganizersFragment through App.navigateToView.
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new OrganizersFragment());
                }
            });

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // addAll clears the adapter's list before adding, so calling it on each start keeps
        // exactly six rows.
        adapter.addAll(getCollection());
    }

    /**
     * Pairs each name resource with the drawable of the same number, sponsor_1 through sponsor_6,
     * in display order; getString needs the fragment to be attached to a context.
     */
    public Collection<Sponsor> getCollection() {
        Collection<Sponsor> collection = Lists.newArrayList();
        collection.add(new Sponsor(getString(R.string.sponsor_1), R.drawable.sponsor_1));
        collection.add(new Sponsor(getString(R.string.sponsor_2), R.drawable.sponsor_2));
        collection.add(new Sponsor(getString(R.string.sponsor_3), R.drawable.sponsor_3));
        collection.add(new Sponsor(getString(R.string.sponsor_4), R.drawable.sponsor_4));
        collection.add(new Sponsor(getString(R.string.sponsor_5), R.drawable.sponsor_5));
        collection.add(new Sponsor(getString(R.string.sponsor_6), R.drawable.sponsor_6));

        return collection;
    }
}
