/*
 * Shows the ConversationBean entries of one conversation in a RecyclerView, one row_room row per
 * entry. ViewHolderConversation binds each row, receiving the entry together with the user id set
 * through setIdUser. addAll replaces the whole list and redraws it, while addMessage appends a
 * single entry.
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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Conversation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.viewholder.ViewHolderConversation;

public class AdapterConversation extends RecyclerView.Adapter<ViewHolderConversation> {
    private List<Conversation.ConversationBean> list = new ArrayList<>();
    /**
     * Null until setIdUser is called. Whatever value is held at bind time is passed to every row,
     * so set it before data arrives.
     */
    private String mIdUser;

    @Override
    public ViewHolderConversation onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_room, parent, false);
        return new ViewHolderConversation(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderConversation holder, int position) {
        holder.render(list.get(position), this.mIdUser);
    }

    public void setIdUser(String idUser) {
        this.mIdUser = idUser;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(Collection<Conversation.ConversationBean> list) {
        // Emptying the list first means addAll replaces rather than extends the current entries.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addMessage(Conversation.ConversationBean message) {
        // Only appends to the backing list and makes no notify call here, so rows already on
        // screen change only after a later notify.
        this.list.add(message);
    }
}
