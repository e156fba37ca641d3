/*
 * Opens general information through openScreen and taps its way through it: each section toggles
 * open and closed, then location, its directions intent, the venue map whose drawable follows the
 * panel tapped, and the hotel list. The click() helper idles the main looper after each tap so
 * fragment changes have happened before the title() helper reads the header.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;

/**
 * General information's sections open and close; location gives directions, the venue map
 * (a panel shows its area's map, deselecting it restores the whole venue) and the hotels.
 */
public class InformationFragmentTest extends AppTestCase {

    @Test
    public void sectionsLocationMapAndHotels() {
        BaseActivity activity = openScreen(1, R.string.title_information_general).get();
        // Parallel arrays: buttons[i] toggles sections[i].
        int[] buttons = {R.id.welcome, R.id.objective, R.id.benefits, R.id.theme};
        int[] sections = {R.id.container_welcome, R.id.container_objective,
                R.id.container_benefits, R.id.container_theme};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(sections[i]).getVisibility());
            activity.findViewById(buttons[i]).performClick();
            // A section shows as soon as it is opened, but only reaches GONE once a second of
            // main-looper time has run after closing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, activity.findViewById(sections[i]).getVisibility());
        }

        click(activity, R.id.ubication);
        assertEquals(activity.getString(R.string.location), title(activity));
        click(activity, R.id.button_go_to_place);
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The coordinates and driving mode are asserted exactly as the location screen builds
        // them.
        assertEquals("google.navigation:q=19.440824,-99.223432&mode=d", directions.getDataString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());

        click(activity, R.id.enclosure_map);
        assertEquals(activity.getString(R.string.map_location), title(activity));
        ImageView map = activity.findViewById(R.id.map);
        RecyclerView panels = activity.findViewById(R.id.panel_location);
        // Tapping position 0 twice shows mapa_01 then mapa_00, which is how deselection returns to
        // the whole venue.
        int[] taps = {1, 0, 0, 5}; // press, register, register again to deselect it, medicines forum
        int[] maps = {R.drawable.mapa_02, R.drawable.mapa_01, R.drawable.mapa_00, R.drawable.mapa_06};
        for (int i = 0; i < taps.length; i++) {
            panels.findViewHolderForAdapterPosition(taps[i]).itemView
                    .findViewById(R.id.option_location).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(maps[i], shadowOf(map.getDrawable()).getCreatedFromResId());
        }

        // The hotel button is on the location screen, so the map has to be left first.
        activity.onBackPressed(); // map -> location
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, R.id.button_hotel);
        assertEquals(activity.getString(R.string.hotel_discounts), title(activity));
        RecyclerView hotels = activity.findViewById(R.id.hotel_list);
        // Seven hotels; row 0 takes its name and link from the resources numbered 1.
        assertEquals(7, hotels.getAdapter().getItemCount());
        View first = hotels.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.hotel_name_1),
                ((TextView) first.findViewById(R.id.hotel_name)).getText().toString());
        first.findViewById(R.id.hotel_image).performClick();
        assertEquals(activity.getString(R.string.hotel_link_1),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Every screen-changing tap here goes through this so the looper is idle before the next
     * check.
     */
    private static void click(BaseActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(BaseActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }
}
