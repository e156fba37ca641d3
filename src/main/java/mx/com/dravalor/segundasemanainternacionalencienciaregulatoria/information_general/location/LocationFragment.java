/*
 * Shows the location screen with three actions: open the venue map, start navigation to the venue,
 * or open the hotel list. initView sets the activity title, sends all three buttons to this
 * fragment's onClick, and makes back return to InformationFragment. Changes of screen go through
 * navigateToView, which passes a new fragment to App.navigateToView together with the activity's
 * support FragmentManager.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.InformationFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class LocationFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_location, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        if (getActivity() != null) {
            TextView title = getActivity().findViewById(R.id.title);
            title.setText(R.string.location);
        }

        Button enclosureMap = rootView.findViewById(R.id.enclosure_map);
        Button buttonGoToPlace = rootView.findViewById(R.id.button_go_to_place);
        Button buttonHotel = rootView.findViewById(R.id.button_hotel);

        enclosureMap.setOnClickListener(this);
        buttonGoToPlace.setOnClickListener(this);
        buttonHotel.setOnClickListener(this);

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    navigateToView(new InformationFragment());
                }
            });
        }
    }

    /**
     * This assumes the fragment is attached, because the FragmentManager is taken from
     * getActivity.
     */
    private void navigateToView(Fragment fragment) {
        App.navigateToView(getActivity().getSupportFragmentManager(), fragment);
    }

    @Override
    public void onClick(View view) {
        // Unknown ids are ignored. enclosure_map and button_hotel swap in a new fragment, while
        // button_go_to_place hands off to another app through an intent.
        switch (view.getId()) {
            case R.id.enclosure_map:
                navigateToView(new MapFragment());
                break;
            case R.id.button_go_to_place:
                showNavigation();
                break;
            case R.id.button_hotel:
                navigateToView(new HotelFragment());
                break;
        }
    }

    // Starts driving directions to the venue in Google Maps.
    private void showNavigation() {
        // The destination is a fixed coordinate pair written into the URI, so a change of venue
        // means editing this string.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=19.440824,-99.223432&mode=d");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // setPackage limits the intent to that single maps app, so no other handler is offered.
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }
}
