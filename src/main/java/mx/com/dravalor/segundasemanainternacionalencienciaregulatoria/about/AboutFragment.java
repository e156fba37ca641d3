/*
 * Shows the About screen. It inflates the layout, writes the installed app's version name into the
 * version label and, when the host is a BaseActivity, sets the toolbar title and a back action
 * that opens HomeActivity and finishes the host.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class AboutFragment extends Fragment {

    private static final String TAG = "AboutFragment";

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.about_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        TextView txtVersion = rootView.findViewById(R.id.version);
        // The label reads the localized "version" string, a colon and the version name, for
        // example "Version: 2.0.6".
        txtVersion.setText(String.format("%s: %s", getString(R.string.version), getVersion()));

        // The cast assumes the host extends BaseActivity; only a missing activity is guarded
        // against by the null check.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            ((TextView) activity.findViewById(R.id.title)).setText(R.string.title_about);
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    startActivity(intent);
                    // getActivity() is read again when the back action fires, not when it is
                    // registered.
                    getActivity().finish();
                }
            });
        }
    }

    private String getVersion() {
        // This fallback is returned only when the package manager cannot find this app's own
        // package name.
        String version = "1.0.0";
        try {
            // Flag 0 asks for the basic PackageInfo, which already holds versionName.
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(
                    getContext().getPackageName(),
                    0
            );
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Print.e(TAG, e.getMessage(), e.getCause());
        }
        return version;
    }

}
