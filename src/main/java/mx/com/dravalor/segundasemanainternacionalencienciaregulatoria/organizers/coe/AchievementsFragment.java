/*
 * Shows six tappable achievement entries and, when one is tapped, opens a modal dialog with that
 * achievement's heading, text and icon. onCreateView inflates the layout and passes it to
 * initView, which wires every entry to this fragment's onClick, sets the host activity's title and
 * installs a back action that shows CoEFragment. onClick picks the three resource ids that belong
 * to the tapped entry and passes them to showDialog, which builds and shows the dialog.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.WhiteDialog;

public class AchievementsFragment extends Fragment implements View.OnClickListener {

    public AchievementsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_achievements, container, false);
        initView(view);
        return view;
    }

    /**
     * The six entries come from this fragment's own layout. The title view and the back listener
     * belong to the host activity, so they are reached through getActivity(). When the fragment
     * has no activity yet, that call returns null and only the click wiring takes place.
     */
    private void initView(View view) {
        View a1 = view.findViewById(R.id.achievement_1);
        View a2 = view.findViewById(R.id.achievement_2);
        View a3 = view.findViewById(R.id.achievement_3);
        View a4 = view.findViewById(R.id.achievement_4);
        View a5 = view.findViewById(R.id.achievement_5);
        View a6 = view.findViewById(R.id.achievement_6);
        a1.setOnClickListener(this);
        a2.setOnClickListener(this);
        a3.setOnClickListener(this);
        a4.setOnClickListener(this);
        a5.setOnClickListener(this);
        a6.setOnClickListener(this);
        final BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.coe_02);
            // Back shows a new CoEFragment through App.navigateToView, so pressing back from here
            // always lands on the section menu.
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    App.navigateToView(getActivity().getSupportFragmentManager(), new CoEFragment());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the six achievement views are registered with this listener, so the default branch
        // is reached only by achievement_6. Any other view given this listener would also open the
        // sixth achievement.
        switch (v.getId()) {
            case R.id.achievement_1:
                showDialog(R.string.achievement_1, R.string.achievement_button_1, R.drawable.achiev_icon_01);
                break;
            case R.id.achievement_2:
                showDialog(R.string.achievement_2, R.string.achievement_button_2, R.drawable.achiev_icon_02);
                break;
            case R.id.achievement_3:
                showDialog(R.string.achievement_3, R.string.achievement_button_3, R.drawable.achiev_icon_03);
                break;
            case R.id.achievement_4:
                showDialog(R.string.achievement_4, R.string.achievement_button_4, R.drawable.achiev_icon_04);
                break;
            case R.id.achievement_5:
                showDialog(R.string.achievement_5, R.string.achievement_button_5, R.drawable.achiev_icon_05);
                break;
            default:
                showDialog(R.string.achievement_6, R.string.achievement_button_6, R.drawable.achiev_icon_06);
        }
    }

    /**
     * The button string is used as the dialog title and the text string as its body. Example:
     * tapping achievement_3 shows achievement_button_3 as the title, achievement_3 as the body and
     * achiev_icon_03 as the image. Cancelling is turned off for both the back key and touches
     * outside the dialog, so the dialog stays open until it is closed through its own back button.
     */
    private void showDialog(int textId, int buttonId, int imageId) {
        WhiteDialog dialog = new WhiteDialog(getContext());
        dialog.setTitleText(buttonId);
        dialog.setContentText(textId);
        dialog.setCustomImage(imageId);
        dialog.showBackButton(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
