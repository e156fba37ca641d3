/*
 * Shows a grid of nine panels inside the host BaseActivity and opens an explanatory dialog for the
 * one tapped. onCreateView inflates the layout, and initView wires a PanelAdapter, fills it from
 * getPanelData, sets the activity title and registers a back action that returns to
 * OrganizersFragment. onClickPanel then picks the dialog's title and text by the panel's position,
 * so the positions 1 to 9 created in getPanelData must stay in step with the switch cases.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.cofepris;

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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.adapter.PanelAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.model.PanelItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.WhiteDialog;

public class CofeprisFragment
        extends Fragment
        implements PanelAdapter.OnClickPanelListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view =  inflater.inflate(R.layout.view_cofepris, container, false);

        initView(view);

        return view;
    }


    private void initView(View view){
        RecyclerView recyclerView = view.findViewById(R.id.panel_cofepris);
        PanelAdapter adapter = new PanelAdapter(this, R.layout.row_cofepris);
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // The panels are added after the adapter is set, from a list that is rebuilt on every
        // call.
        adapter.addCollection(getPanelData());

        /*
        DECLARAMOS EL ON CLICK DEL BOTON TE_ATRÁS
         */
        BaseActivity activity = (BaseActivity) getActivity();
        // getActivity returns null while the fragment is detached, and in that case the title and
        // back action are left unset. The cast above throws ClassCastException if the host is not
        // a BaseActivity.
        if(activity != null) {
            ((TextView) activity.findViewById(R.id.title)).setText(R.string.cofepris_button);
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    // The activity is fetched again at click time rather than reusing the one
                    // captured above.
                    App.navigateToView( getActivity().getSupportFragmentManager(), new OrganizersFragment());
                }
            });
        }
    }


    /**
     * @see mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.adapter.PanelAdapter.OnClickPanelListener#onClickPanel(PanelItem)
     */
    @Override
    public void onClickPanel(PanelItem item) {
        Print.d("cofepris", item.toString());
        WhiteDialog dialog = new WhiteDialog(getContext());
        // Example: the panel built as PanelItem(6, ...) opens the ccayac title and text. A
        // position outside 1 to 9 matches no case, so the dialog still shows but without a title
        // or text set here.
        switch (item.getPosition()){
            case 1:
                dialog.setTitleText(R.string.title_cfs);
                dialog.setContentText(R.string.text_cfs);
                break;
            case 2:
                dialog.setTitleText(R.string.title_cas);
                dialog.setContentText(R.string.text_cas);
                break;
            case 3:
                dialog.setTitleText(R.string.title_cis);
                dialog.setContentText(R.string.text_cis);
                break;
            case 4:
                dialog.setTitleText(R.string.title_cos);
                dialog.setContentText(R.string.text_cos);
                break;
            case 5:
                dialog.setTitleText(R.string.title_cgsfs);
                dialog.setContentText(R.string.text_cgsfs);
                break;
            case 6:
                dialog.setTitleText(R.string.title_ccayac);
                dialog.setContentText(R.string.text_ccayac);
                break;
            case 7:
                dialog.setTitleText(R.string.title_cgjc);
                dialog.setContentText(R.string.text_cgjc);
                break;
            case 8:
                dialog.setTitleText(R.string.title_cemar);
                dialog.setContentText(R.string.text_cemar);
                break;
            case 9:
                dialog.setTitleText(R.string.title_sg);
                dialog.setContentText(R.string.text_sg);
                break;
        }
        dialog.showBackButton(true);
        // With cancel and outside touch both disabled, neither the back key nor taps outside close
        // the dialog, and showBackButton(true) enables the dialog's own back button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Each item pairs its position with a drawable and a label string. Keep the numbering 1 to 9
     * unique, since onClickPanel uses the position alone to choose the dialog content.
     */
    public Collection<PanelItem> getPanelData(){
        Collection<PanelItem> collection = new ArrayList<>();
        collection.add(new PanelItem(1, R.drawable.cofepris_01, R.string.cofepris_cfs));
        collection.add(new PanelItem(2, R.drawable.cofepris_02, R.string.cofepris_cas));
        collection.add(new PanelItem(3, R.drawable.cofepris_03, R.string.cofepris_cis));
        collection.add(new PanelItem(4, R.drawable.cofepris_04, R.string.cofepris_cos));
        collection.add(new PanelItem(5, R.drawable.cofepris_05, R.string.cofepris_cgsfs));
        collection.add(new PanelItem(6, R.drawable.cofepris_06, R.string.cofepris_ccayac));
        collection.add(new PanelItem(7, R.drawable.cofepris_07, R.string.cofepris_cgjc));
        collection.add(new PanelItem(8, R.drawable.cofepris_08, R.string.cofepris_cemar));
        collection.add(new PanelItem(9, R.drawable.cofepris_09, R.string.cofepris_sg));
        return collection;
    }
}
