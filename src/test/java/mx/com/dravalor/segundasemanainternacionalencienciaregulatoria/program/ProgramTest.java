/*
 * Checks the program screen, drawer entry 2: the day and forum filters, what having a session
 * changes, and the speakers list with its refresh and detail view. rows() is the public static
 * reader. It lets the main looper run briefly, then collects one text per attached row, from a
 * TextView or from the HTML last loaded into a WebView. Each test waits for the program list to
 * have rows before reading it.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.semblance.PortraitsFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

/** The program (drawer entry 2) and its speakers. */
public class ProgramTest extends AppTestCase {

    /** Lays a list out and gives the text of each row's view with the given id. */
    public static List<String> rows(RecyclerView list, int id) {
        // Advances the looper clock 100 ms and runs what falls due, so delayed posts such as
        // layout passes have run before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows outside the laid-out area are missing from the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // A WebView's text is the HTML last passed to loadDataWithBaseURL, with every tag
            // removed by the regex and the ends trimmed; for example "<p>Hola</p> " gives "Hola".
            texts.add(view instanceof WebView
                    ? shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", "").trim()
                    : ((TextView) view).getText().toString());
        }
        return texts;
    }

    private static RecyclerView loadedProgram(BaseActivity activity) {
        RecyclerView list = activity.findViewById(R.id.program_list);
        // The program loads asynchronously, so callers get the list only once it has at least one
        // row.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void loggedInSeesTheCompleteProgramByDayAndForum() {
        newSession("Eva");
        BaseActivity activity = openScreen(2, R.string.title_program).get();
        RecyclerView list = loadedProgram(activity);
        assertEquals(Arrays.asList("Inauguración: la ciencia regulatoria como bien público",
                "Convergencia regulatoria en las Américas"), rows(list, R.id.theme));
        // The complete program offers the attachments.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.attatch).getVisibility());

        // Second day: waits until its talks are in the list, then the third forum filter narrows
        // them to one talk.
        activity.findViewById(R.id.program_button_2).performClick();
        waitFor(() -> rows(list, R.id.theme).contains("Formación de talento en ciencia regulatoria"));
        activity.findViewById(R.id.program_type_3).performClick();
        assertEquals(Arrays.asList("Tecnovigilancia: gestión de riesgos de dispositivos"), rows(list, R.id.theme));
    }

    @Test
    public void withoutSessionTheQuickProgramInEnglishAndTalksAskForASession() {
        // English and no session: the quick program shows in English, without attachments or the
        // speakers button.
        LanguageHelper.locale = "en";
        BaseActivity activity = openScreen(2, R.string.title_program).get();
        RecyclerView list = loadedProgram(activity);
        assertEquals(Arrays.asList("Opening: regulatory science as a public good",
                "Regulatory convergence in the Americas"), rows(list, R.id.theme));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.attatch).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.semblance).getVisibility());

        View talk = list.getChildAt(0).findViewById(R.id.theme);
        // The talk is pressed with a down and an up event at the same point (5, 5), dispatched
        // straight to its view; without a session this shows the no-session content.
        long now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_no_session).getVisibility());
    }

    @Test
    public void speakersListRefreshesAndOpensOnesDetails() {
        newSession("Eva");
        BaseActivity activity = openScreen(2, R.string.title_program).get();
        loadedProgram(activity);
        activity.findViewById(R.id.semblance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.panel_portraits);
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        // Pulling to refresh shows the speakers again, not twice.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        // Refreshing is switched on first, as a pull would do, so waiting for it to turn off shows
        // that the reload started by onRefresh finished.
        swipe.setRefreshing(true);
        ((PortraitsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // Still six after the reload, so refreshing replaces the speakers rather than adding them
        // again.
        assertEquals(6, list.getAdapter().getItemCount());

        assertEquals("Dr. Martin Keller", rows(list, R.id.title_collaborator).get(1));
        ImageView photo = list.getChildAt(1).findViewById(R.id.photo_collaborator);
        picture(photo);
        photo.performClick();
        // Idles so the details fragment is committed before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        picture(activity.findViewById(R.id.photo));
        assertEquals("Dr. Martin Keller", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        assertEquals("Ciencia regulatoria y políticas públicas",
                ((TextView) activity.findViewById(R.id.position)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.resume)).getText().toString()
                .startsWith("Investigador en políticas de salud."));
    }
}
