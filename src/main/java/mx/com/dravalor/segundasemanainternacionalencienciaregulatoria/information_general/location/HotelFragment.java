/*
 * Lists hotels with discounts in a RecyclerView and opens a hotel's link when its row is clicked.
 * initView creates a HotelAdapter with this fragment as its item listener and sets it on the list.
 * It then sets the activity title and installs a back action that returns to LocationFragment.
 * Last, it fills the adapter from getHotelList. The adapter calls onClickItem with a URL string,
 * which is sent out as an ACTION_VIEW intent.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.adapter.HotelAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.model.Hotel;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class HotelFragment extends Fragment implements HotelAdapter.OnClickItemListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_location_hotel, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        RecyclerView listHotels = rootView.findViewById(R.id.hotel_list);

        HotelAdapter adapter = new HotelAdapter(this);
        adapter.onAttachedToRecyclerView(listHotels);

        listHotels.setAdapter(adapter);

        if (getActivity() != null) {
            TextView title = getActivity().findViewById(R.id.title);
            title.setText(R.string.hotel_discounts);
        }

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            // Back returns to LocationFragment, the screen whose hotel button opens this list.
            baseActivity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new LocationFragment());
                }
            });
        }

        // Items are added last, after the adapter is set on the list, so the rows come straight
        // from the seven entries built by getHotelList.
        adapter.addAll(getHotelList());
    }

    @Override
    public void onClickItem(String url) {
        openBrowserIntent(url);
    }

    private void openBrowserIntent(String url) {
        // Uri.parse does not check the string, so the URI is used as written and any app that
        // handles ACTION_VIEW for it may be started.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Builds seven hotel entries in display order. The name, location and link come from string
     * resources numbered 1 to 7, and the fourth argument is a literal that is passed to Hotel
     * exactly as written. Only the first and third entries pass a non-empty literal.
     */
    public Collection<Hotel> getHotelList() {
        Collection<Hotel> collection = new ArrayList<>();
        // getString reads from the fragment's resources, so this method must run while the
        // fragment is attached, as it does when initView calls it from onCreateView.
        collection.add(new Hotel(getString(R.string.hotel_name_1),
                getString(R.string.hotel_location_1), getString(R.string.hotel_link_1),
                "G1BBJJ@FXT"));

        collection.add(new Hotel(getString(R.string.hotel_name_2),
                getString(R.string.hotel_location_2), getString(R.string.hotel_link_2),
                ""));

        collection.add(new Hotel(getString(R.string.hotel_name_3),
                getString(R.string.hotel_location_3), getString(R.string.hotel_link_3),
                "G1BGKU@FIN"));


        collection.add(new Hotel(getString(R.string.hotel_name_4),
                getString(R.string.hotel_location_4), getString(R.string.hotel_link_4),
                ""));


        collection.add(new Hotel(getString(R.string.hotel_name_5),
                getString(R.string.hotel_location_5), getString(R.string.hotel_link_5),
                ""));

        collection.add(new Hotel(getString(R.string.hotel_name_6),
                getString(R.string.hotel_location_6), getString(R.string.hotel_link_6),
                ""));


        collection.add(new Hotel(getString(R.string.hotel_name_7),
                getString(R.string.hotel_location_7), getString(R.string.hotel_link_7),
                ""));

        return collection;
    }
}
