/*
 * Lays out a list of Message objects as chat bubbles, each row inflated from row_room with two
 * text views. A message goes in the first bubble when its receiver id equals the id given to
 * setIdUser, and in the second otherwise. The adapter keeps the exact list passed to its
 * constructor, without copying it, so the item count and rows follow that same list object.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Message;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private List<Message> mMessages;
    private String mIdUser;

    public MessageAdapter(List<Message> messageList) {
        mMessages = messageList;
    }

    public void setIdUser(String idUser) {
        this.mIdUser = idUser;
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_room, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolder holder, int position) {
        Message message = mMessages.get(position);

        // Rows are recycled, so both bubbles are hidden before one is shown; without this, a
        // reused row could still show old text in the other bubble.
        holder.mBubble.setVisibility(View.GONE);
        holder.mBubble2.setVisibility(View.GONE);

        // With receiver "7" and mIdUser "7", the first bubble is used. While mIdUser is still
        // null, equals returns false, so every message lands in mBubble2.
        if (message.getIdUserReceiver().equals(this.mIdUser)) {
            holder.mBubble.setVisibility(View.VISIBLE);

            holder.mBubble.setText(message.getMessage());
        } else {
            holder.mBubble2.setVisibility(View.VISIBLE);

            holder.mBubble2.setText(message.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * mBubble is R.id.bubble and mBubble2 is R.id.bubble2, looked up once per holder and
         * reused across binds.
         */
        private TextView mBubble, mBubble2;

        public ViewHolder(View v) {
            super(v);
            mBubble = v.findViewById(R.id.bubble);
            mBubble2 = v.findViewById(R.id.bubble2);

        }
    }
}
