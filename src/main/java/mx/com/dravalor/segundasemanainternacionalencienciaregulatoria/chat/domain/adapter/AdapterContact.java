/*
 * Feeds a RecyclerView of contacts, inflating each row from row_chat and binding it through
 * ContactViewHolder. The holder receives both the contact and the shared click listener, so a tap
 * can come back as that Contact. The list starts empty. addAll replaces its contents, as for a
 * first page, and addMore appends a further page. Both redraw the whole list.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Contact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.viewholder.ContactViewHolder;

public class AdapterContact extends RecyclerView.Adapter<ContactViewHolder> {
    private List<Contact> list;
    /**
     * One listener is shared by every row; it is final, so it is set once in the constructor.
     */
    private final OnClickContactListener listener;

    public AdapterContact(OnClickContactListener listener) {
        super();
        this.listener = listener;
        this.list = new ArrayList<>();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.render(list.get(position),listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(Collection<Contact> list) {
        // Clearing first makes this a replace: calling addAll twice with the same 10 contacts
        // leaves 10 rows, not 20.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so 10 existing rows plus a page of 10 gives 20.
     */
    public void addMore(Collection<Contact> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnClickContactListener {
        void onClick(Contact contact);
    }
}
