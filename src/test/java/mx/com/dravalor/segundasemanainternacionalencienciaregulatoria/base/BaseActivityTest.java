/*
 * Checks BaseActivity's drawer and its no-session overlay under Robolectric. The first test walks
 * the drawer entries in order. For each one it scrolls the entry into view, idles the main looper,
 * clicks it and checks the fragment, title and overlays. The second test opens screens directly by
 * panel position and follows the overlay's two buttons. SCREENS and TITLES must stay in the
 * drawer's order.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.LoginActivity;

/**
 * The drawer opens its 13 screens, each under its own
 * title, clear of the previous screen's overlays; without a session the screens that need one
 * show the no-session overlay, whose buttons, like back, leave the drawer screens.
 */
public class BaseActivityTest extends AppTestCase {

    private static final String[] SCREENS = {"InformationFragment", "ProgramFragment",
            "ScienceFragment", "PollsFragment", "BriefcaseFragment", "ChatFragment",
            "OrganizersFragment", "GalleryFragment", "SocialNetFragment", "CoEFragment",
            "SettingsFragment", "HelpFragment", "AboutFragment"};
    /**
     * Must match SCREENS in order and length, because the loop indexes both arrays with the same
     * i.
     */
    private static final int[] TITLES = {R.string.title_information_general, R.string.title_program,
            R.string.title_regulatory_science, R.string.title_polls, R.string.title_my_briefcase,
            R.string.title_chat, R.string.title_organizers, R.string.title_gallery,
            R.string.title_social_network, R.string.coe, R.string.title_configuration,
            R.string.title_help, R.string.title_about};

    @Test
    public void drawerOpensEachScreenWithItsTitle() {
        final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final View noSession = activity.findViewById(R.id.content_no_session);
        View noConnection = activity.findViewById(R.id.content_no_internet);
        activity.showNoConnectionDialog(); // as a screen left without the server; the next hides it
        for (int i = 0; i < SCREENS.length; i++) {
            RecyclerView menu = activity.findViewById(R.id.item_list);
            // Scrolls first so the row at i is laid out. findViewHolderForAdapterPosition returns
            // null for rows that are not attached, and the click would then throw.
            menu.scrollToPosition(i);
            idle();
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();

            assertEquals(SCREENS[i], activity.getSupportFragmentManager()
                    .findFragmentById(R.id.frame_container).getClass().getSimpleName());
            assertEquals(activity.getString(TITLES[i]), text(activity, R.id.title));
            assertEquals(View.GONE, noConnection.getVisibility());
            // Index 2 is the regulatory science screen, whose text must not be empty.
            if (i == 2) {
                assertTrue(text(activity, R.id.text_science).length() > 0);
            }
            if (i >= 3 && i <= 5) { // polls, briefcase and chat need a session
                // This is awaited rather than asserted at once, because the overlay appears some
                // time after the click.
                waitFor(() -> noSession.getVisibility() == View.VISIBLE);
            } else {
                assertEquals(View.GONE, noSession.getVisibility());
            }
        }
        // The last screen, about, shows the manifest's version; back leads home.
        assertEquals(activity.getString(R.string.version) + ": 2.0.6", text(activity, R.id.version));
        // Back from a drawer screen must start HomeActivity and finish this activity.
        activity.onBackPressed();
        assertEquals(HomeActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noSessionOverlayLeadsToLoginOrHome() {
        // Positions passed to openScreen are 1-based. Position 6 is chat and position 4 is polls,
        // which are entries 5 and 3 of the zero-based SCREENS.
        final BaseActivity chat = openScreen(6, R.string.title_chat).get();
        waitFor(() -> chat.findViewById(R.id.content_no_session).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.button_login).performClick();
        assertEquals(LoginActivity.class, nextStarted(chat));
        assertTrue(chat.isFinishing());

        final BaseActivity polls = openScreen(4, R.string.title_polls).get();
        waitFor(() -> polls.findViewById(R.id.content_no_session).getVisibility() == View.VISIBLE);
        polls.findViewById(R.id.button_go_back).performClick();
        assertEquals(HomeActivity.class, nextStarted(polls));
        assertTrue(polls.isFinishing());
    }

    /**
     * Reads the text of a TextView in the activity. A view of another type fails with a cast
     * error.
     */
    private static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs only the tasks already due on the main looper, without moving the clock forward as
     * waitFor does.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
