/*
 * Shows a single text panel built from an HTML string resource, sets the shared toolbar title, and
 * sends the activity's back action to the organizers screen. onCreateView inflates the layout and
 * hands it to initView, which fills the text and, when the fragment is attached to a BaseActivity,
 * sets up the toolbar.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.college;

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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class CollegeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.view_college, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        DocumentView textCollege = view.findViewById(R.id.text_college);

        // The string resource holds HTML markup, so Html.fromHtml turns it into styled text before
        // it is shown.
        textCollege.setText(Html.fromHtml(getString(R.string.text_college)));

        BaseActivity activity = (BaseActivity) getActivity();
        // getActivity can be null when the fragment is detached; in that case the title and back
        // handler are left unchanged.
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.cnqfbm);

            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new OrganizersFragment());
                }
            });

        }
    }

}
