/*
 * Shows one semblance's photo, name, title and description, taken from the Serializable stored in
 * the fragment arguments under the key semblance. The description is the Spanish text when the
 * locale string is es and the English text otherwise. Building the view sets the host's title, and
 * the back action rebuilds the portraits list with a new PortraitsPresenter.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.semblance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;
import com.squareup.picasso.Picasso;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Semblance;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

public class SemblanceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View root = inflater.inflate(R.layout.activity_semblance, container, false);
        Bundle bundle = getArguments();
        // Without arguments, the inflated layout is returned without any data filled in.
        if (bundle != null) {
            // The stored value must be a Semblance or this cast throws.
            Semblance semblance = (Semblance) bundle.getSerializable("semblance");
            initViews(semblance, root);
        }
        return root;
    }

    private void initViews(Semblance semblance, View root) {
        ImageView photo = root.findViewById(R.id.photo);
        TextView username = root.findViewById(R.id.username);
        TextView position = root.findViewById(R.id.position);

        DocumentView resume = root.findViewById(R.id.resume);

        // The photo value is appended to a fixed base URL, so it must be a bare file name. Without
        // one the default image shows, as in the list.
        if (semblance.getPhoto() == null || semblance.getPhoto().isEmpty())
            photo.setImageResource(R.drawable.default_user);
        else {
            Picasso.get()
                    .load("https://www.portraits.example/photos/" + semblance.getPhoto())
                    .into(photo);
        }

        username.setText(semblance.getName());
        position.setText(semblance.getTitle());
        // Only the exact string es selects getDescription; any other locale string falls back to
        // getDescription_en. Either text gets two line breaks appended.
        if (LanguageHelper.getLocale().equals("es"))
            resume.setText(semblance.getDescription() + "\n\n");
        else resume.setText(semblance.getDescription_en() + "\n\n");

        // As in PortraitsFragment, the cast expects a BaseActivity host, and a null activity skips
        // the title and back wiring.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.title_semblance);

            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    PortraitsFragment portraitsFragment = new PortraitsFragment();
                    // The presenter's constructor calls setPresenter on the new fragment, so the
                    // fragment has its presenter before onStart. Its onStart then loads from
                    // offset 0, which resets the static page counter it shares with earlier
                    // presenters.
                    new PortraitsPresenter(Injection.provideUseCaseHandler(),
                            portraitsFragment,
                            Injection.provideGetPortraitsUseCase(App.getContext()));
                    App.navigateToView(getActivity().getSupportFragmentManager(), portraitsFragment);
                }
            });
        }
    }
}
