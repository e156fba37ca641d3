/*
 * Binds one publication row of the CoE list. The constructor looks up the title, description and
 * date views once, and render copies a Publish into them, choosing the description's language from
 * the app's current locale.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Publish;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

public class PublishViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView description;
    private final TextView date;

    public PublishViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title_publish);
        description = itemView.findViewById(R.id.description_publish);
        date = itemView.findViewById(R.id.date_publish);
    }

    /**
     * The locale is read on each call, so rows bound after a change of language show the new
     * language's description.
     */
    public void render(Publish item) {
        title.setText(item.getTitle());
        // English only for locale "en", Spanish otherwise, as for the collaborators.
        description.setText(LanguageHelper.getLocale().equals("en") ?
                item.getDescription_en() : item.getDescription_es());
        date.setText(item.getDate());
    }
}
