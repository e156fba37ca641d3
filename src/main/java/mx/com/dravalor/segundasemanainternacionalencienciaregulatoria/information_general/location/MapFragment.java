/*
 * Shows the venue map image with a list of selectable areas, and picking an area swaps the image
 * for that area's map. initView sets the title and creates a PanelLocationAdapter with this
 * fragment as its listener. It fills the adapter from getCollection and makes back return to
 * LocationFragment. The adapter reports a clicked PanelLocation to onClickItem, which writes the
 * item back into the adapter at its position and changes mMap according to its status. adapter and
 * mMap are shared by initView and onClickItem, so clicks can only be handled after onCreateView.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.adapter.PanelLocationAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.model.PanelLocation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class MapFragment extends Fragment implements PanelLocationAdapter.OnClickItemListener {

    /**
     * Kept as fields because onClickItem, called later by the adapter, needs both the list adapter
     * and the image view.
     */
    private PanelLocationAdapter adapter;
    private ImageView mMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_location_map, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        if (getActivity() != null) {
            TextView title = getActivity().findViewById(R.id.title);
            title.setText(R.string.map_location);
        }

        mMap = rootView.findViewById(R.id.map);
        RecyclerView listPanels = rootView.findViewById(R.id.panel_location);

        adapter = new PanelLocationAdapter(this);
        adapter.onAttachedToRecyclerView(listPanels);

        listPanels.setAdapter(adapter);

        // The list is filled once, when the view is created, and every entry starts with status
        // false, so the image starts as the layout's own map.
        adapter.addCollection(getCollection());

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new LocationFragment());
                }
            });
        }
    }

    @Override
    public void onClickItem(PanelLocation panelLocation) {
        // The row to replace is chosen by the position stored in the PanelLocation itself.
        // getCollection sets these positions to 0 through 8, in the order the entries are added.
        adapter.updateItem(panelLocation.getPosition(), panelLocation);
        // Show the selected area's map, or the base map when it is deselected.
        mMap.setImageResource(panelLocation.isStatus() ? panelLocation.getMap() : R.drawable.mapa_00);
    }


    /**
     * Builds nine areas in display order. Each takes a status that starts as false, a label
     * string, the map drawable shown when it is selected, two further drawables and a position
     * from 0 to 8 that matches its place in the list. For example, the plenary entry is the fifth
     * one added, so it uses mapa_05 and position 4, and selecting it sets mMap to mapa_05.
     */
    public Collection<PanelLocation> getCollection() {
        Collection<PanelLocation> collection = new ArrayList<>();

        collection.add(new PanelLocation(false, R.string.location_register, R.drawable.mapa_01,
                R.drawable.location_register_active,
                R.drawable.location_register_normal, 0));

        collection.add(new PanelLocation(false, R.string.location_press, R.drawable.mapa_02,
                R.drawable.location_press_active,
                R.drawable.location_press_normal, 1));

        collection.add(new PanelLocation(false, R.string.location_bathroom, R.drawable.mapa_03,
                R.drawable.location_bathroom_active,
                R.drawable.location_bathroom_normal, 2));

        collection.add(new PanelLocation(false, R.string.location_workshop, R.drawable.mapa_04,
                R.drawable.location_workshop_active,
                R.drawable.location_workshop_normal, 3));

        collection.add(new PanelLocation(false, R.string.location_plenary, R.drawable.mapa_05,
                R.drawable.location_plenary_active,
                R.drawable.location_plenary_normal, 4));

        collection.add(new PanelLocation(false, R.string.location_forum_meds, R.drawable.mapa_06,
                R.drawable.location_forum_meds_active,
                R.drawable.location_forum_meds_normal, 5));

        collection.add(new PanelLocation(false, R.string.location_forum_devices, R.drawable.mapa_07,
                R.drawable.location_forum_devices_active,
                R.drawable.location_forum_devices_normal, 6));

        collection.add(new PanelLocation(false, R.string.expositors_area, R.drawable.mapa_08,
                R.drawable.location_expositors_area_active,
                R.drawable.location_expositors_area_normal, 7));

        collection.add(new PanelLocation(false, R.string.road_antimicrobial, R.drawable.mapa_09,
                R.drawable.location_road_antimicrobial_active,
                R.drawable.location_road_antimicrobial_normal, 8));

        return collection;
    }
}
