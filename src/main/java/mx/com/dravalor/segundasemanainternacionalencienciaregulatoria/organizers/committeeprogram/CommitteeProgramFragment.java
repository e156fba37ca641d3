/*
 * Shows seven collapsible text sections, each tied to one button, plus the shared toolbar title
 * and a back action to the organizers screen. initView looks up the seven buttons and the seven
 * DocumentView fields, fills each text from its matching HTML string resource, and registers this
 * fragment as the click listener for every button. onClick then maps the clicked button id to its
 * text view and passes both, with the button_blue drawable, to App.accordionAnimate. The fields
 * must be set before any click arrives, and onCreateView ensures this by calling initView before
 * returning the view.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.committeeprogram;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class CommitteeProgramFragment extends Fragment implements View.OnClickListener {

    /**
     * Text sections for the seven buttons, numbered in the same order as the buttons and the
     * text_committee string resources; onClick uses them to pick the section to animate.
     */
    private DocumentView documentView01;
    private DocumentView documentView02;
    private DocumentView documentView03;
    private DocumentView documentView04;
    private DocumentView documentView05;
    private DocumentView documentView06;
    private DocumentView documentView07;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.view_committee, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Each id selects the section in the same position; for example, a click on the chambers
        // button animates documentView04.
        switch (view.getId()) {
            case R.id.academy:
                App.accordionAnimate(view, documentView01, R.drawable.button_blue);
                break;
            case R.id.agency:
                App.accordionAnimate(view, documentView02, R.drawable.button_blue);
                break;
            case R.id.associations:
                App.accordionAnimate(view, documentView03, R.drawable.button_blue);
                break;
            case R.id.chambers:
                App.accordionAnimate(view, documentView04, R.drawable.button_blue);
                break;
            case R.id.embassies:
                App.accordionAnimate(view, documentView05, R.drawable.button_blue);
                break;
            case R.id.industry:
                App.accordionAnimate(view, documentView06, R.drawable.button_blue);
                break;
            // organizations shares the default branch, so any id not listed above also ends up
            // animating documentView07.
            case R.id.organizations:
            default:
                App.accordionAnimate(view, documentView07, R.drawable.button_blue);
                break;
        }

    }

    private void initView(View view) {
        Button academy = view.findViewById(R.id.academy);
        Button agency = view.findViewById(R.id.agency);
        Button associations = view.findViewById(R.id.associations);
        Button chambers = view.findViewById(R.id.chambers);
        Button embassies = view.findViewById(R.id.embassies);
        Button industry = view.findViewById(R.id.industry);
        Button organizations = view.findViewById(R.id.organizations);

        documentView01 = view.findViewById(R.id.text_committee_01);
        documentView02 = view.findViewById(R.id.text_committee_02);
        documentView03 = view.findViewById(R.id.text_committee_03);
        documentView04 = view.findViewById(R.id.text_committee_04);
        documentView05 = view.findViewById(R.id.text_committee_05);
        documentView06 = view.findViewById(R.id.text_committee_06);
        documentView07 = view.findViewById(R.id.text_committee_07);

        // Each string resource is HTML converted with Html.fromHtml, and the resource number
        // matches the field number.
        documentView01.setText(Html.fromHtml(getString(R.string.text_committee_01)));
        documentView02.setText(Html.fromHtml(getString(R.string.text_committee_02)));
        documentView03.setText(Html.fromHtml(getString(R.string.text_committee_03)));
        documentView04.setText(Html.fromHtml(getString(R.string.text_committee_04)));
        documentView05.setText(Html.fromHtml(getString(R.string.text_committee_05)));
        documentView06.setText(Html.fromHtml(getString(R.string.text_committee_06)));
        documentView07.setText(Html.fromHtml(getString(R.string.text_committee_07)));

        // All seven buttons share this fragment as their listener, so the switch in onClick is the
        // only place that routes their clicks.
        academy.setOnClickListener(this);
        agency.setOnClickListener(this);
        associations.setOnClickListener(this);
        chambers.setOnClickListener(this);
        embassies.setOnClickListener(this);
        industry.setOnClickListener(this);
        organizations.setOnClickListener(this);

        // The toolbar title and back handler are set only when the host is a BaseActivity; the
        // back handler replaces this screen with a new OrganizersFragment.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.program_committee);

            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new OrganizersFragment());
                }
            });

        }
    }
}
