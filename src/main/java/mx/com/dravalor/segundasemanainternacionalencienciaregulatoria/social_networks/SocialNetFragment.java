/*
 * Screen of eight image buttons that open social and web pages, with ids prefixed cofepris and
 * cnqfbm plus coe_web. initView binds every button to this fragment as its click listener,
 * retitles the host BaseActivity and routes its back action to HomeActivity. onClick picks the
 * target by view id. The Facebook, Twitter and Instagram entries ask the package manager for the
 * matching app and use the app address when it is installed, or the web address otherwise. The web
 * entries go straight to a view intent for their address.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.social_networks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class SocialNetFragment extends Fragment implements View.OnClickListener {

    protected View rootView;

    /**
     * Buttons for the cofepris pages plus coe_web; they are null until initView runs from
     * onCreateView.
     */
    protected ImageView mCofeprisFb;
    protected ImageView mCofeprisTw;
    protected ImageView mCofeprisIns;
    protected ImageView mCofeprisWeb;
    protected ImageView mCoeWeb;

    /**
     * Buttons for the cnqfbm pages, bound in the same pass as the ones above.
     */
    protected ImageView mCnqfbmFb;
    protected ImageView mCnqfbmTw;
    protected ImageView mCnqfbmWeb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.social_net_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Dispatch compares view ids rather than field references, so any view with one of these
        // ids that reaches this listener opens the same target; an unmatched id does nothing.
        if (view.getId() == R.id.cofepris_fb) {
            // Each social entry passes two addresses: the first is used only if the app's package
            // is found, and the second is the web fallback.
            openFacebookIntent(getContext(), "fb://page/182686548465249",
                    "https://www.facebook.com/COFEPRIS");
        } else if (view.getId() == R.id.cofepris_tw) {
            openTwitterIntent(getContext(), "twitter://user?user_id=194641267",
                    "https://twitter.com/COFEPRIS");
        } else if (view.getId() == R.id.cofepris_ins) {
            // For Instagram the app address is itself an http link with a _u path segment, opened
            // with ACTION_VIEW like the others when the app is present.
            openInstagramIntent(getContext(), "http://instagram.com/_u/cofepris",
                    "https://www.instagram.com/cofepris/");
        } else if (view.getId() == R.id.cofepris_web) {
            openBrowserIntent("https://www.gob.mx/cofepris/");
        } else if (view.getId() == R.id.coe_web) {
            openBrowserIntent("https://www.gob.mx/cofepris/" +
                    "acciones-y-programas/centro-de-excelencia-en-ciencia-regulatoria-y-buenas-practicas-regulatorias-coe");
        } else if (view.getId() == R.id.cnqfbm_fb) {
            // The web fallback holds percent-encoded UTF-8 characters, which Uri.parse keeps
            // exactly as written.
            openFacebookIntent(getContext(), "fb://page/164183690323198",
                    "https://www.facebook.com/Colegio-Nacional-de-Qu%C3%ADmicos-" +
                            "Farmac%C3%A9uticos-Bi%C3%B3logos-de-M%C3%A9xico-AC-164183690323198/");
        } else if (view.getId() == R.id.cnqfbm_tw) {
            openTwitterIntent(getContext(), "twitter://user?user_id=191868610",
                    "https://twitter.com/colegioQFBMex");
        } else if (view.getId() == R.id.cnqfbm_web) {
            openBrowserIntent("https://colegioqfb.org.mx/contenidos/portada.html");
        }
    }

    private void initView(View v) {
        mCofeprisFb = v.findViewById(R.id.cofepris_fb);
        mCofeprisTw = v.findViewById(R.id.cofepris_tw);
        mCofeprisIns = v.findViewById(R.id.cofepris_ins);
        mCofeprisWeb = v.findViewById(R.id.cofepris_web);
        mCoeWeb = v.findViewById(R.id.coe_web);

        mCnqfbmFb = v.findViewById(R.id.cnqfbm_fb);
        mCnqfbmTw = v.findViewById(R.id.cnqfbm_tw);
        mCnqfbmWeb = v.findViewById(R.id.cnqfbm_web);

        mCofeprisFb.setOnClickListener(this);
        mCofeprisTw.setOnClickListener(this);
        mCofeprisIns.setOnClickListener(this);
        mCofeprisWeb.setOnClickListener(this);
        mCoeWeb.setOnClickListener(this);
        mCnqfbmFb.setOnClickListener(this);
        mCnqfbmTw.setOnClickListener(this);
        mCnqfbmWeb.setOnClickListener(this);

        // The host's view with id title must exist in its layout, or setText throws a
        // NullPointerException.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            TextView textTitle = baseActivity.findViewById(R.id.title);
            textTitle.setText(R.string.title_social_network);

            // Replaces the activity's back listener: back from this screen starts HomeActivity and
            // finishes the current activity instead of popping a fragment.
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

    /**
     * Opens the page in the Facebook app if installed, otherwise the web fallback.
     */
    private void openFacebookIntent(Context context, String uri, String webUri) {
        Intent facebookIntent;
        try {
            // getPackageInfo throws PackageManager.NameNotFoundException when the package is
            // absent; catching Exception sends that case, and any other failure in this block, to
            // the web address.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } catch (Exception e) {
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUri));
        }
        startActivity(facebookIntent);
    }

    /**
     * Opens the profile in the Twitter app if installed, otherwise the web fallback.
     */
    private void openTwitterIntent(Context context, String uri, String webUri) {
        Intent twitterIntent;
        try {
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Only the Twitter app intent carries FLAG_ACTIVITY_NEW_TASK, asking for the target to
            // start in a new task; the web fallback and the other helpers launch normally.
            twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUri));
        }
        startActivity(twitterIntent);
    }

    /**
     * Opens the profile in the Instagram app if installed, otherwise the web fallback.
     */
    private void openInstagramIntent(Context context, String uri, String webUri) {
        Intent instagramIntent;
        try {
            context.getPackageManager().getPackageInfo("com.instagram.android", 0);
            instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } catch (Exception e) {
            instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUri));
        }
        startActivity(instagramIntent);
    }

    /**
     * No package check is made here; the system resolves the address to a browser or to another
     * app registered for it.
     */
    private void openBrowserIntent(String uri) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(browserIntent);
    }
}
