/*
 * Fragment that shows the semblance_fragment layout as inflated; initViews receives the new view
 * but binds nothing to it.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.semblance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;

public class SemblanceFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the view to the container to the
        // fragment manager, which adds the returned view itself.
        View view = inflater.inflate(R.layout.semblance_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
    }
}
