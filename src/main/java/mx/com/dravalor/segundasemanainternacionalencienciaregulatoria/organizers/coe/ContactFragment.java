/*
 * Contact screen: tapping its link text opens a fixed web address through an ACTION_VIEW intent.
 * Like the section's other screens, it also sets the activity title to coe_05 and routes back to
 * CoEFragment.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class ContactFragment extends Fragment {

    /**
     * The address is split across concatenated literals, and goToUrl passes the joined string to
     * Uri.parse unchanged.
     */
    public static final String WEB_LINK =
            "https://www.gob.mx/cofepris/acciones-y-programas/" +
                    "centro-de-excelencia-en-ciencia-regulatoria-y-buenas-practicas" +
                    "-regulatorias-coe";

    public ContactFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_contact, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        TextView webLink = view.findViewById(R.id.link_web);
        webLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToUrl(WEB_LINK);
            }
        });

        // The title and back action live on the host activity, so they are set only when
        // getActivity() is not null.
        final BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.coe_05);
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new CoEFragment());
                }
            });
        }

    }

    /**
     * If no installed app can handle ACTION_VIEW for this URI, startActivity throws
     * ActivityNotFoundException. This method does not catch it.
     */
    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }
}
