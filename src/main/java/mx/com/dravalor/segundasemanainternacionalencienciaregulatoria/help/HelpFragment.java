/*
 * Help screen fragment that inflates help_fragment and wires a button that opens the Terms
 * activity. When its host is a BaseActivity, it also sets the host's title and back behaviour. The
 * back listener starts HomeActivity and finishes the host, so leaving help returns to the home
 * panel rather than to the previous stack entry.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.Terms;

public class HelpFragment extends Fragment {

    /**
     * Request code handed to startActivityForResult when opening Terms.
     */
    private static final int TERMS = 988;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.help_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // This is the privacy button, and it opens the Terms screen.
        Button privacy = view.findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerms();
            }
        });
        // getActivity can be null while the fragment is not attached. The cast throws
        // ClassCastException if the host is not a BaseActivity.
        BaseActivity base = (BaseActivity)getActivity();
        if(base != null){
            // The title view belongs to the host activity's layout, not to this fragment's own
            // view.
            TextView title = base.findViewById(R.id.title);
            title.setText(R.string.title_help);
            base.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    Intent i = new Intent(getContext(), HomeActivity.class);
                    startActivity(i);
                    // getActivity is read again at click time, so the fragment must still be
                    // attached when back is pressed.
                    getActivity().finish();
                }
            });
        }
    }

    private void showTerms(){
        startActivityForResult(new Intent(getContext(), Terms.class), TERMS);
    }
}
