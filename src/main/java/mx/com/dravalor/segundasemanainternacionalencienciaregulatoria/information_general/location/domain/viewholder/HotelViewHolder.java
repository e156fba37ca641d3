/*
 * Binds one hotel row: the name and location text, an optional code label and a tap handler on the
 * hotel image. render runs again whenever the row is reused for another hotel. Every view it
 * touches is therefore set on each call, including a fresh click listener that captures the
 * current item.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.adapter.HotelAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.model.Hotel;

public class HotelViewHolder extends RecyclerView.ViewHolder {

    private TextView mHotelName;
    private TextView mHotelLocation;
    private ImageView mHotelImage;
    private TextView mCode;

    public HotelViewHolder(View view) {
        super(view);

        mHotelName = view.findViewById(R.id.hotel_name);
        mHotelLocation = view.findViewById(R.id.hotel_location);
        mHotelImage = view.findViewById(R.id.hotel_image);
        mCode = view.findViewById(R.id.hotel_code);
    }

    public void render(final Hotel item, final HotelAdapter.OnClickItemListener listener) {

        mHotelName.setText(item.getName());
        mHotelLocation.setText(item.getLocation());

        // An empty code hides the label with GONE so it takes no space. VISIBLE must be set in the
        // other branch because a recycled row may have been hidden for an earlier hotel.
        if(!item.getCode().isEmpty()){

            mCode.setText(item.getCode());
            mCode.setVisibility(View.VISIBLE);
        } else mCode.setVisibility(View.GONE);

        mHotelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the image is clickable, and it passes the hotel's URL rather than the
                // Hotel.
                listener.onClickItem(item.getUrl());
            }
        });
    }
}
