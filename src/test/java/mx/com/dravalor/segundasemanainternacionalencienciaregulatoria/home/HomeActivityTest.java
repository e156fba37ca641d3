/*
 * For each of the home screen's nine panels, builds a fresh HomeActivity, taps the panel and
 * follows the started intent into a BaseActivity, checking which fragment fills frame_container
 * and that its title matches the panel's label.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;

/** Each of the home panel's nine panels opens BaseActivity on its screen, under its title. */
public class HomeActivityTest extends AppTestCase {

    /**
     * Simple class names in adapter order; position i must open SCREENS[i], so ChatFragment at 5
     * is what openScreen(6, ...) opens elsewhere, numbering one higher than these positions.
     */
    private static final String[] SCREENS = {"InformationFragment", "ProgramFragment",
            "ScienceFragment", "PollsFragment", "BriefcaseFragment", "ChatFragment",
            "OrganizersFragment", "GalleryFragment", "SocialNetFragment"};

    @Test
    public void eachPanelOpensItsScreen() {
        for (int i = 0; i < SCREENS.length; i++) {
            // Rebuilt on each pass because tapping a panel finishes the home activity.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            RecyclerView panels = home.findViewById(R.id.panel_home);
            assertEquals(SCREENS.length, panels.getAdapter().getItemCount());
            View panel = panels.findViewHolderForAdapterPosition(i).itemView;
            String label = ((TextView) panel.findViewById(R.id.title_home)).getText().toString();

            panel.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(home.isFinishing());

            // Built from the intent home started, so whatever that intent carries is what selects
            // the fragment and title.
            BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
            assertEquals(SCREENS[i], screen.getSupportFragmentManager()
                    .findFragmentById(R.id.frame_container).getClass().getSimpleName());
            assertEquals(label, ((TextView) screen.findViewById(R.id.title)).getText().toString());
        }
    }
}
