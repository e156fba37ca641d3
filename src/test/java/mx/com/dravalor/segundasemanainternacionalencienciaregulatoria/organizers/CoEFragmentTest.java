/*
 * Walks the CoE section of BaseActivity, opened on drawer entry 10, through its panel list: a
 * history text, an achievements dialog, publications and collaborators loaded from the server, and
 * a contact link. Navigation and reading helpers come from OrganizersFragmentTest, and most steps
 * idle the main looper so fragment transactions finish before the toolbar title or the shown
 * fragment is read. Lists filled from the server are awaited with waitFor on their adapter counts.
 * The English test sets LanguageHelper.locale before opening so the screen is built in English.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers;

import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.back;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.click;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.dialogTexts;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.html;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.idle;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.list;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.open;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.row;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.shown;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.text;
import static mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragmentTest.title;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.CoEFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.CollaboratorsFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.ContactFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

/**
 * The CoE screen (drawer entry 10): history, achievements, the server's publications and
 * collaborators, contact; back returns to the panel list. Entries are those of the stand-in
 * server's data.json.
 */
public class CoEFragmentTest extends AppTestCase {

    /** Opens a CoE panel by its place in the list. */
    private static void panel(BaseActivity activity, int position) {
        // list() idles so the panel rows are laid out before row() looks one up; the click then
        // opens the panel's fragment, which idle() lets commit.
        row(list(activity, R.id.panel_coe), position).performClick();
        idle();
    }

    @Test
    public void panelsOpenTheirScreensAndBackReturnsToTheList() {
        BaseActivity activity = open(10, R.string.title_coe);
        assertEquals(activity.getString(R.string.coe), title(activity));
        // Six panels in all; the test opens positions 0 to 4 one after another.
        assertEquals(6, list(activity, R.id.panel_coe).getAdapter().getItemCount());

        panel(activity, 0);
        assertEquals(activity.getString(R.string.coe_01), title(activity));
        assertEquals(html(activity, R.string.text_history), text(shown(activity).getView(), R.id.text_history));
        back(activity);
        // Back from a panel returns to the CoE list rather than leaving the section.
        assertTrue(shown(activity) instanceof CoEFragment);

        panel(activity, 1);
        assertEquals(activity.getString(R.string.coe_02), title(activity));
        // The achievement button opens a dialog whose title and text dialogTexts reads from the
        // latest dialog.
        click(activity, R.id.achievement_1);
        assertArrayEquals(new String[]{activity.getString(R.string.achievement_button_1),
                        activity.getString(R.string.achievement_1)},
                dialogTexts(R.id.title_text, R.id.content_text));
        back(activity);

        panel(activity, 2);
        assertEquals(activity.getString(R.string.coe_03), title(activity));
        RecyclerView publications = list(activity, R.id.panel_publish);
        // Publications load from the server, so the test waits for all four before reading row 0.
        waitFor(() -> publications.getAdapter().getItemCount() == 4);
        assertEquals("Guía de buenas prácticas de evaluación regulatoria", text(row(publications, 0), R.id.title_publish));
        assertEquals("Recomendaciones para documentar decisiones regulatorias de forma transparente.",
                text(row(publications, 0), R.id.description_publish));
        back(activity);

        // The server's 23 collaborators come in pages of 20, the next as the grid nears its end;
        // a photo opens that collaborator's details, with the Spanish half of the title.
        panel(activity, 3);
        assertEquals(activity.getString(R.string.coe_04_01), title(activity));
        RecyclerView collaborators = list(activity, R.id.panel_collaborators);
        // The first page holds 20 collaborators, so the test waits for at least that many before
        // scrolling.
        waitFor(() -> collaborators.getAdapter().getItemCount() >= 20);
        // Scrolling to position 19, the first page's last row, is what brings the next page: 20 +
        // 3 = 23.
        collaborators.scrollToPosition(19);
        waitFor(() -> collaborators.getAdapter().getItemCount() == 23);
        // Pulled down (from the top, so the grid's end is not in view), it starts again from the
        // first page, and the second comes again.
        collaborators.scrollToPosition(0);
        idle();
        ((CollaboratorsFragment) shown(activity)).onRefresh();
        // A refresh restarts from the first page, so the count drops from 23 back to 20 instead of
        // staying at 23 or growing.
        waitFor(() -> collaborators.getAdapter().getItemCount() == 20);
        collaborators.scrollToPosition(19);
        waitFor(() -> collaborators.getAdapter().getItemCount() == 23);
        collaborators.scrollToPosition(0);
        idle();
        // Row 1 is the second collaborator in the server's order.
        ImageView photo = row(collaborators, 1).findViewById(R.id.photo_collaborator);
        picture(photo);
        photo.performClick();
        // The expected resume ends in a newline, so the dialog is compared with the text exactly
        // as the screen shows it.
        assertArrayEquals(new String[]{"Ricardo Salgado Peña", "Investigador",
                        "Investiga métodos de evaluación de tecnologías sanitarias.\n", "ricardo.salgado@example.org"},
                dialogTexts(R.id.name, R.id.title, R.id.resume, R.id.mail));
        back(activity);

        panel(activity, 4);
        assertEquals(activity.getString(R.string.coe_05), title(activity));
        click(activity, R.id.link_web);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The contact link opens a VIEW intent on the fragment's WEB_LINK constant.
        assertEquals(ContactFragment.WEB_LINK, web.getDataString());
        back(activity);
        assertTrue(shown(activity) instanceof CoEFragment);

        // A second back leaves the CoE list for the organizers list, one level per press.
        back(activity);
        assertTrue(shown(activity) instanceof OrganizersFragment);
    }

    @Test
    public void inEnglishCollaboratorsAndPublicationsShowTheirEnglishTexts() {
        // The texts checked below are the English ones the screen shows when the locale is
        // English.
        LanguageHelper.locale = "en";
        BaseActivity activity = open(10, R.string.title_coe);
        panel(activity, 2);
        RecyclerView publications = list(activity, R.id.panel_publish);
        waitFor(() -> publications.getAdapter().getItemCount() == 4);
        assertEquals("Recommendations for documenting regulatory decisions transparently.",
                text(row(publications, 0), R.id.description_publish));
        back(activity);

        panel(activity, 3);
        RecyclerView collaborators = list(activity, R.id.panel_collaborators);
        waitFor(() -> collaborators.getAdapter().getItemCount() >= 20);
        // Idles so the grid's rows have view holders before row() reads them.
        idle();
        row(collaborators, 0).findViewById(R.id.photo_collaborator).performClick();
        assertArrayEquals(new String[]{"Academic coordinator",
                        "Coordinates the training programmes of the Centre of Excellence.\n"},
                dialogTexts(R.id.title, R.id.resume));
        // A title with no English half after its slash shows none.
        row(collaborators, 5).findViewById(R.id.photo_collaborator).performClick();
        // Row 5's title has nothing after its slash, so the title view is empty while the name
        // shows in full.
        assertArrayEquals(new String[]{"Jorge Navarro López", ""}, dialogTexts(R.id.name, R.id.title));
    }
}
