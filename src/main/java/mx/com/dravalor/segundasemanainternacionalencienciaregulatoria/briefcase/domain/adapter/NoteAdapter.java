/*
 * Holds the notes shown in a RecyclerView and binds each one to a row_note view holder. Every row
 * gets the same listener, so delete and title taps reach the owner. The list starts empty and
 * changes only through addAll, which replaces it, and updateList, which appends to it; both redraw
 * every row.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.viewholder.NoteViewHolder;

public class NoteAdapter extends RecyclerView.Adapter<NoteViewHolder> {

    private final OnActionListener listener;
    private List<Note> list;

    public NoteAdapter(OnActionListener listener) {
        this.listener = listener;
        list = Lists.newArrayList();
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_note, parent, false);

        return new NoteViewHolder(item);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        holder.render(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces all rows; an empty collection leaves the list empty.
     */
    public void addAll(Collection<Note> collection) {
        list.clear();
        list.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * Adds after the existing rows, so a page delivered twice shows its notes twice.
     */
    public void updateList(Collection<Note> collection) {
        list.addAll(collection);
        notifyDataSetChanged();
    }

    public interface OnActionListener {
        void onDeleteClick(Note note);

        void onTitleClick(Note note);
    }
}
