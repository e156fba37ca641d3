/*
 * Shows the section's history text and sets up the screen around it. The text_history string is
 * parsed as HTML and set on a DocumentView. The activity title becomes coe_01, the same label as
 * the panel that opens this screen, and back returns to CoEFragment.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe;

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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class HistoryFragment extends Fragment {

    public HistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_history, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        DocumentView coeHistory = view.findViewById(R.id.text_history);
        // The string resource holds HTML markup, so Html.fromHtml turns its tags into styled spans
        // instead of showing them as literal text.
        coeHistory.setText(Html.fromHtml(getString(R.string.text_history)));

        // When the fragment is not attached, getActivity() returns null, and the title and back
        // action are left unchanged.
        final BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.coe_01);
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new CoEFragment());
                }
            });
        }

    }

}
