/*
 * Fills one contact row with the contact's name, company and a photo fetched by user id, and makes
 * a tap anywhere on the row report that contact to the given listener. Each call to render
 * rewrites the three views and the click listener, so a recycled holder shows only the current
 * contact.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.adapter.AdapterContact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Contact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class ContactViewHolder extends RecyclerView.ViewHolder {

   private static final String TAG = "ContactViewHolder";
   private TextView mCompany;
   private TextView mName;
   /**
    * The same root view the superclass receives, kept so render can attach the row's click
    * listener.
    */
   private View itemView;
   private ImageView mPhoto;

   public ContactViewHolder(View view) {
      super(view);
      mPhoto = view.findViewById(R.id.photo);
      mName = view.findViewById(R.id.name);
      mCompany = view.findViewById(R.id.chat);
      itemView = view;
   }

   public void render(final Contact contact,
                      final AdapterContact.OnClickContactListener listener) {
      // mCompany (the R.id.chat view) shows the contact's company, not chat text.
      mName.setText(contact.getName());
      mCompany.setText(contact.getCompany());
      // Picasso loads the image in the background, so this catch covers only errors thrown while
      // the request is built; it logs them and falls back to the default_user drawable.
      try {
         Picasso.get()
            .load("https://www.uploads.example/adjuntos/" + contact.getIdUser() + "_pic.png")
            .placeholder(R.drawable.profile_user_matraz)
            .into(mPhoto);
      } catch (Exception e) {
         Print.e(TAG, e.getMessage(), e.getCause());
         mPhoto.setImageResource(R.drawable.default_user);
      }
      // The listener is replaced on every render, so a reused row reports the contact it now
      // shows.
      itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            listener.onClick(contact);
         }
      });
   }
}
