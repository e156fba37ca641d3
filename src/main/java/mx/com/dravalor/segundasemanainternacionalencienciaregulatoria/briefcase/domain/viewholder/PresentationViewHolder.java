/*
 * Binds one Presentation to a list row. It picks Spanish or English text by the current locale and
 * passes taps on the delete view or the title to the adapter's OnActionListener with that
 * presentation. It also tints the card by the presentation's forum type.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.adapter.PresentationAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Constants;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

public class PresentationViewHolder extends RecyclerView.ViewHolder {
    private CardView mCard;
    private TextView mTitle;
    private TextView mTime;
    private View mDelete;

    public PresentationViewHolder(View view) {
        super(view);
        mCard = view.findViewById(R.id.card);
        mTitle   = view.findViewById(R.id.title);
        mTime    = view.findViewById(R.id.time);
        mDelete  = view.findViewById(R.id.delete);
    }

    /**
     * Each bind replaces the click listeners, so a reused row always reports the presentation it
     * now shows.
     */
    public void render(final Presentation presentation, final PresentationAdapter.OnActionListener listener){

        // Only the locale "es" shows the Spanish fields; any other value, null included, shows the
        // _en fields. The content goes into the view named time.
        if("es".equals(LanguageHelper.getLocale())) {
            mTitle.setText(presentation.getTitle());
            mTime.setText(presentation.getContent());
        }else{
            mTitle.setText(presentation.getTitle_en());
            mTime.setText(presentation.getContent_en());
        }

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(presentation);
            }
        });
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(presentation);
            }
        });

        // The type is matched against three forum constants. Any other type falls back to the same
        // colour as FORUM_COMMON, so a reused card is never left with the colour of the item it
        // showed before.
        if (presentation.getType() == Constants.FORUM_COMMON){
            mCard.setCardBackgroundColor(App.getContext().getResources().getColor(R.color.program_common));
        }else if (presentation.getType() == Constants.FORUM_MEDICAL){
            mCard.setCardBackgroundColor(App.getContext().getResources().getColor(R.color.program_medical));
        }else if (presentation.getType() == Constants.FORUM_DEVICES){
            mCard.setCardBackgroundColor(App.getContext().getResources().getColor(R.color.program_devices));
        }else {
            mCard.setCardBackgroundColor(App.getContext().getResources().getColor(R.color.program_common));
        }
    }
}
