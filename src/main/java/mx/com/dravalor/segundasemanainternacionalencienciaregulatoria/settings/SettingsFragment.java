/*
 * Settings screen with two image toggles, language and notifications, each keeping its current
 * state as the drawable resource id stored in its view tag. onStart sets both images and tags:
 * notifications start off on every start, and language follows the locale LanguageHelper reports.
 * A click on the language toggle hands the other locale to LanguageHelper and recreates the
 * activity, so the screen is rebuilt and onStart draws it from the new locale. The notifications
 * toggle only flips its own image and tag. initView also retitles the host BaseActivity and makes
 * its back action return to HomeActivity.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Constants;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Language toggle; its tag holds switch_es or switch_en as the current choice.
     */
    private ImageView switchLanguage;
    /**
     * Notifications toggle; its tag holds switch_notifications_on or switch_notifications_off.
     */
    private ImageView switchNotifications;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start resets notifications to off, because this class keeps the choice only in the
        // view tag.
        switchNotifications.setTag(R.drawable.switch_notifications_off);
        switchNotifications.setImageResource(R.drawable.switch_notifications_off);
        // Any locale other than ES, including EN, shows the English switch.
        if (LanguageHelper.getLocale().equals(Constants.ES)) {
            switchLanguage.setImageResource(R.drawable.switch_es);
            switchLanguage.setTag(R.drawable.switch_es);
        } else {
            switchLanguage.setImageResource(R.drawable.switch_en);
            switchLanguage.setTag(R.drawable.switch_en);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == switchLanguage) {
            changeLanguage();
        } else if (v == switchNotifications) {
            changeNotifications();
        }
    }

    private void changeNotifications() {
        // onStart sets both tags before the user can click, so the unboxing cast finds an Integer;
        // the tag, not the shown image, is the state compared here.
        if ((int) switchNotifications.getTag() == R.drawable.switch_notifications_on) {
            switchNotifications.setTag(R.drawable.switch_notifications_off);
            switchNotifications.setImageResource(R.drawable.switch_notifications_off);
        } else {
            switchNotifications.setTag(R.drawable.switch_notifications_on);
            switchNotifications.setImageResource(R.drawable.switch_notifications_on);
        }
    }

    private void changeLanguage() {
        // Only the tag and the locale change here; the recreate call below rebuilds the screen,
        // and the next onStart picks the image from the new locale.
        if ((int) switchLanguage.getTag() == R.drawable.switch_es) {
            switchLanguage.setTag(R.drawable.switch_en);
            LanguageHelper.setLocale(getActivity().getResources(), Constants.EN);
        } else {
            switchLanguage.setTag(R.drawable.switch_es);
            LanguageHelper.setLocale(getActivity().getResources(), Constants.ES);
        }
        // Recreating the activity reloads its resources, so text drawn before the locale change is
        // replaced by text in the new language.
        getActivity().recreate();
    }

    private void initView(View view) {
        switchLanguage = view.findViewById(R.id.switch_language);
        switchNotifications = view.findViewById(R.id.switch_notifications);
        switchLanguage.setOnClickListener(this);
        switchNotifications.setOnClickListener(this);

        // Title and back action belong to the host activity; getActivity is null only while the
        // fragment is detached, and the cast needs the host to be a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            TextView textTitle = baseActivity.findViewById(R.id.title);
            textTitle.setText(R.string.title_configuration);

            // Replaces whatever back listener the activity held: back from settings starts
            // HomeActivity and finishes the current activity.
            baseActivity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    Intent homeIntent = new Intent(getContext(), HomeActivity.class);
                    startActivity(homeIntent);
                    getActivity().finish();
                }
            });
        }
    }
}
