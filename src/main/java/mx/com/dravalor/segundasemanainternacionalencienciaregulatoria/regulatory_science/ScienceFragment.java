/*
 * Shows a fixed regulatory science text, built from an HTML string resource, and sets the host
 * activity's title and back action.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.regulatory_science;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;

/**
 * Fragment to display information of science
 */

public class ScienceFragment extends Fragment {

    public ScienceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View root = inflater.inflate(R.layout.science_fragment, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        DocumentView textScience = root.findViewById(R.id.text_science);
        // Html.fromHtml turns the markup in the string resource into styled text for the
        // DocumentView.
        textScience.setText(Html.fromHtml(getString(R.string.text_science)));

        BaseActivity activity = (BaseActivity) getActivity();
        // A null activity skips the title and back wiring, and a host that is not a BaseActivity
        // makes the cast above throw.
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.title_regulatory_science);

            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    // Back starts HomeActivity and then finishes the current activity, so the
                    // current activity is removed from the task rather than left beneath home.
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
    }
}
