/*
 * Renders one chat message in one of two bubbles: mBubble when the current user is the receiver
 * and mBubble2 otherwise, so incoming and outgoing messages use different views.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Conversation;

public class ViewHolderConversation extends RecyclerView.ViewHolder {

   private TextView mBubble;
   private TextView mBubble2;

   public ViewHolderConversation(View view) {
      super(view);
      mBubble = view.findViewById(R.id.bubble);
      mBubble2 = view.findViewById(R.id.bubble2);
   }

   public void render(Conversation.ConversationBean conversationBean, String myID) {
      // Both bubbles are hidden first because a recycled holder may still show the bubble left
      // from its previous message.
      mBubble.setVisibility(View.GONE);
      mBubble2.setVisibility(View.GONE);
      if (conversationBean.getIdUserReceiver().equals(myID)) {
         mBubble.setVisibility(View.VISIBLE);
         mBubble.setText(conversationBean.getMessage());
      } else {
         mBubble2.setVisibility(View.VISIBLE);
         mBubble2.setText(conversationBean.getMessage());
      }
   }
}
