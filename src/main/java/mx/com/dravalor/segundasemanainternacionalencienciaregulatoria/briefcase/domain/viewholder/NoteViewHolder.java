/*
 * Binds one Note to a list row: the title and date fill two text views, and taps on the delete
 * view or on the title go to the adapter's OnActionListener with that same note.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.adapter.NoteAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;

public class NoteViewHolder extends RecyclerView.ViewHolder {
    private TextView mTitle;
    private TextView mTime;
    private View mDelete;

    public NoteViewHolder(View view) {
        super(view);
        mTitle   = view.findViewById(R.id.title);
        mTime    = view.findViewById(R.id.time);
        mDelete  = view.findViewById(R.id.delete);
    }

    /**
     * Runs each time the row is bound, so the click listeners are replaced with ones that capture
     * the current note, never a note this reused row showed earlier.
     */
    public void render(final Note note, final NoteAdapter.OnActionListener listener){
        mTitle.setText(note.getTitle());
        mTime.setText(note.getDate());
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(note);
            }
        });
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(note);
            }
        });

    }
}
