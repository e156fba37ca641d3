/*
 * Shows a menu of five organizer buttons and opens the matching fragment when one is clicked.
 * onCreateView inflates the layout and calls initView. initView binds the buttons to this
 * fragment's onClick, sets the host activity's title and installs a back handler. onClick picks
 * the fragment by view id and passes it to App.navigateToView with the activity's support
 * FragmentManager. The back handler opens HomeActivity and finishes the host activity.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.CoEFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.cofepris.CofeprisFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.college.CollegeFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.committeeprogram.CommitteeProgramFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors.SponsorsFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

public class OrganizersFragment extends Fragment implements View.OnClickListener {

    /**
     * The button fields are assigned in initView and stay null until onCreateView has run.
     */
    protected Button mCofepris;

    protected Button mCoe;

    protected Button mCnqfbm;

    protected Button mProgramCommittee;

    protected Button mSponsors;


    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container supplies only layout parameters and the view is
        // not added to it here.
        rootView = inflater.inflate(R.layout.organizers_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // getActivity() must be non-null here. A click arriving after the fragment is detached
        // would throw at this line.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment;
        switch (v.getId()) {
            case R.id.cofepris:
                fragment = new CofeprisFragment();
                break;
            case R.id.coe:
                fragment = new CoEFragment();
                break;
            case R.id.cnqfbm:
                fragment = new CollegeFragment();
                break;
            case R.id.program_committee:
                fragment = new CommitteeProgramFragment();
                break;
            case R.id.sponsors:
                fragment = new SponsorsFragment();
                break;
            // Any other id falls back to SponsorsFragment, which also guarantees that fragment is
            // assigned before it is used below.
            default:
                fragment = new SponsorsFragment();
                break;
        }

        // A new fragment instance is built on every click, so no state carries over between
        // visits.
        App.navigateToView(fragmentManager, fragment);
    }

    private void initView(View view) {
        mCofepris = view.findViewById(R.id.cofepris);
        mCoe = view.findViewById(R.id.coe);
        mCnqfbm = view.findViewById(R.id.cnqfbm);
        mProgramCommittee = view.findViewById(R.id.program_committee);
        mSponsors = view.findViewById(R.id.sponsors);
        // All five buttons share this fragment as their listener, and onClick tells them apart
        // only by view id.
        mCofepris.setOnClickListener(this);
        mCoe.setOnClickListener(this);
        mCnqfbm.setOnClickListener(this);
        mProgramCommittee.setOnClickListener(this);
        mSponsors.setOnClickListener(this);

        // The host must be a BaseActivity, or the cast throws ClassCastException. When the host is
        // null, the title and back handler are simply not set up.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            // The title view is looked up in the activity's layout, not the fragment's, so the
            // activity must contain a TextView with id title.
            TextView title = baseActivity.findViewById(R.id.title);
            title.setText(R.string.title_organizers);

            baseActivity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    // Back from this screen starts a new HomeActivity.
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    startActivity(intent);
                    // getActivity() is read again at click time rather than reusing baseActivity.
                    getActivity().finish();
                }
            });
        }
    }
}
