/*
 * Checks the organizers section, opened on drawer entry 7, and holds the static helpers that
 * CoEFragmentTest also imports. open() builds BaseActivity through openScreen and idles the main
 * looper, and click, list and back idle too, because fragment commits and list layout are queued
 * on that looper and show nothing until it runs. shown() always means the fragment in
 * frame_container and title() reads the toolbar, so steps check both after navigating. The test
 * covers the COFEPRIS dialogs, the college text, a folded committee section and the sponsors list,
 * then backs out to home.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;

/** The organizers screen (drawer entry 7) and its sections; back returns to the list. */
public class OrganizersFragmentTest extends AppTestCase {

    /** Opens BaseActivity on a drawer entry, as HomeActivity and the drawer do. */
    static BaseActivity open(int position, int title) {
        // get() takes the activity from the controller openScreen returns; idling then lets the
        // first fragment commit into frame_container.
        BaseActivity activity = openScreen(position, title).get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task now queued on the paused main looper, such as pending fragment commits
        // and layout passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(BaseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String title(BaseActivity activity) {
        // The title is a TextView with id title inside the toolbar, so it is looked up under
        // R.id.toolbar.
        return text(activity.findViewById(R.id.toolbar), R.id.title);
    }

    static String html(BaseActivity activity, int id) {
        // Turns the string resource's HTML into the plain text a TextView would show, so it can be
        // compared with getText().
        return Html.fromHtml(activity.getString(id)).toString();
    }

    /** Clicks a view of the shown screen and lets the screen it opens come up. */
    static void click(BaseActivity activity, int id) {
        shown(activity).getView().findViewById(id).performClick();
        idle();
    }

    static RecyclerView list(BaseActivity activity, int id) {
        // Looks the list up, then idles so it is laid out and its rows bound by the time the
        // caller reads them.
        RecyclerView list = shown(activity).getView().findViewById(id);
        idle();
        return list;
    }

    static View row(RecyclerView list, int position) {
        // The row must be laid out: findViewHolderForAdapterPosition returns null for an
        // off-screen or unbound position, and reading itemView then throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void back(BaseActivity activity) {
        activity.onBackPressed();
        idle();
    }

    /** The texts of the showing dialog's views with these ids. */
    static String[] dialogTexts(int... ids) {
        // Takes the most recently created dialog and fails the test unless it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each id is looked up in the dialog window's decor view, so the ids must belong to
            // the dialog's layout; texts come back in the order the ids were given.
            texts[i] = text(dialog.getWindow().getDecorView(), ids[i]);
        }
        return texts;
    }

    @Test
    public void sectionsShowTheirTextsAndBackReturnsToTheList() {
        BaseActivity activity = open(7, R.string.title_organizers);
        assertTrue(shown(activity) instanceof OrganizersFragment);
        assertEquals(activity.getString(R.string.title_organizers), title(activity));

        // COFEPRIS: each of the nine panels opens its own text in a dialog that its button closes.
        click(activity, R.id.cofepris);
        assertEquals(activity.getString(R.string.cofepris_button), title(activity));
        // Title and text pairs in row order, so index i belongs to panel row i.
        int[][] texts = {{R.string.title_cfs, R.string.text_cfs}, {R.string.title_cas, R.string.text_cas},
                {R.string.title_cis, R.string.text_cis}, {R.string.title_cos, R.string.text_cos},
                {R.string.title_cgsfs, R.string.text_cgsfs}, {R.string.title_ccayac, R.string.text_ccayac},
                {R.string.title_cgjc, R.string.text_cgjc}, {R.string.title_cemar, R.string.text_cemar},
                {R.string.title_sg, R.string.text_sg}};
        RecyclerView panels = list(activity, R.id.panel_cofepris);
        assertEquals(9, panels.getAdapter().getItemCount());
        for (int i = 0; i < 9; i++) {
            // Each row opens its own dialog. Closing it with its back button before the next click
            // also checks that the button dismisses it.
            row(panels, i).performClick();
            assertArrayEquals(new String[]{activity.getString(texts[i][0]), activity.getString(texts[i][1])},
                    dialogTexts(R.id.title_text, R.id.content_text));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.back_button).performClick();
            assertFalse(dialog.isShowing());
        }
        back(activity);
        assertTrue(shown(activity) instanceof OrganizersFragment);

        click(activity, R.id.cnqfbm);
        assertEquals(activity.getString(R.string.cnqfbm), title(activity));
        assertEquals(html(activity, R.string.text_college), text(shown(activity).getView(), R.id.text_college));
        back(activity);

        // Committee: a section's text is folded until its button is pressed.
        click(activity, R.id.program_committee);
        assertEquals(activity.getString(R.string.program_committee), title(activity));
        // Read before any press, to show the section starts folded as GONE.
        View section = shown(activity).getView().findViewById(R.id.text_committee_01);
        assertEquals(View.GONE, section.getVisibility());
        // R.id.academy is the button that unfolds text_committee_01.
        click(activity, R.id.academy);
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals(html(activity, R.string.text_committee_01), ((TextView) section).getText().toString());
        back(activity);

        click(activity, R.id.sponsors);
        assertEquals(activity.getString(R.string.sponsors), title(activity));
        RecyclerView sponsors = list(activity, R.id.panel_sponsor);
        assertEquals(6, sponsors.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.sponsor_1), text(row(sponsors, 0), R.id.sponsor_name));
        back(activity);
        assertTrue(shown(activity) instanceof OrganizersFragment);

        // Back from the organizers list goes home.
        back(activity);
        // Back from the top of the section starts HomeActivity and finishes this activity instead
        // of popping a fragment.
        assertEquals(HomeActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }
}
