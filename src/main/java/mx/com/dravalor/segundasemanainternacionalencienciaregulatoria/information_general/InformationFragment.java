/*
 * Shows the general-information screen, where the location button opens LocationFragment and four
 * other buttons each expand or collapse a matching content container through App.accordionAnimate.
 * onCreateView inflates the layout, then initView wires all five buttons to this fragment as one
 * shared click listener, keeps the four containers in fields, and sets the host activity's title
 * and back action. Back starts HomeActivity and finishes the current activity. The container
 * fields are only set in initView, so showMenu depends on onCreateView having run first.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general;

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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.LocationFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class InformationFragment extends Fragment implements View.OnClickListener {

    /**
     * Collapsible content panels, one for each accordion button; assigned in initView and read by
     * showMenu when the matching button is clicked.
     */
    private View containerWelcome;
    private View containerObjective;
    private View containerBenefits;
    private View containerTheme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.information_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        Button welcome = rootView.findViewById(R.id.welcome);
        Button ubication = rootView.findViewById(R.id.ubication);
        Button objective = rootView.findViewById(R.id.objective);
        Button benefits = rootView.findViewById(R.id.benefits);
        Button theme = rootView.findViewById(R.id.theme);

        containerWelcome = rootView.findViewById(R.id.container_welcome);
        containerObjective = rootView.findViewById(R.id.container_objective);
        containerBenefits = rootView.findViewById(R.id.container_benefits);
        containerTheme = rootView.findViewById(R.id.container_theme);

        welcome.setOnClickListener(this);
        ubication.setOnClickListener(this);
        objective.setOnClickListener(this);
        benefits.setOnClickListener(this);
        theme.setOnClickListener(this);

        // The title view is looked up in the activity's hierarchy rather than in rootView, which
        // is inflated without being attached to its parent at this point.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            TextView title = baseActivity.findViewById(R.id.title);
            title.setText(R.string.title_information_general);

            // Back leaves this section by starting HomeActivity and finishing the current
            // activity, instead of going through the fragment back stack.
            baseActivity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The location button is the only one that leaves this screen; every other button
        // registered in initView falls through to showMenu.
        if (view.getId() == R.id.ubication) {
            navigateToLocation();
        } else {
            showMenu(view);
        }
    }

    private void navigateToLocation() {
        // Navigation is skipped when the fragment has no activity, because the FragmentManager is
        // taken from that activity.
        if (getActivity() == null) return;
        App.navigateToView(getActivity().getSupportFragmentManager(), new LocationFragment());
    }


    private void showMenu(View view) {
        // Maps each button id to its container, and an id that is not listed does nothing. For
        // example, a click on R.id.objective passes that button and containerObjective to
        // App.accordionAnimate.
        switch (view.getId()) {
            case R.id.welcome:
                App.accordionAnimate(view, containerWelcome);
                break;
            case R.id.objective:
                App.accordionAnimate(view, containerObjective);
                break;
            case R.id.benefits:
                App.accordionAnimate(view, containerBenefits);
                break;
            case R.id.theme:
                App.accordionAnimate(view, containerTheme);
                break;
        }
    }
}
