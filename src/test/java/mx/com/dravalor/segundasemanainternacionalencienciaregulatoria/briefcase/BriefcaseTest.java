/*
 * Drives the briefcase screen through real requests, each test using a newly registered user as
 * the session. The first test adds a talk from the program and checks it on the server, in the
 * list and in the local store. It then deletes the talk, seeds talks of two days through direct
 * posts and reloads the list on day 2. The second test creates, edits and deletes notes, then
 * pulls to refresh, first with the server reachable and then unreachable.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.DataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.ProgramTest;

/** The briefcase (drawer entry 5): talks added from the program, and notes. */
public class BriefcaseTest extends AppTestCase {

    private BaseActivity activity;

    /**
     * Returns the titles of the note rows now shown, in list order.
     */
    private List<String> notes() {
        return ProgramTest.rows(activity.findViewById(R.id.list_notes), R.id.title);
    }

    /** Types into the open note, presses Done and waits for the notes list to show expected. */
    private void write(String title, String content, String... expected) {
        // Lets the note editor opened by the preceding click appear before its fields are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.title_note)).setText(title);
        EditText body = activity.findViewById(R.id.content_note);
        body.setText(content);
        // Pressing Done on the body field is what saves the note. The wait tolerates list_notes
        // being absent until the screen returns to the list.
        body.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> activity.findViewById(R.id.list_notes) != null && notes().equals(Arrays.asList(expected)));
    }

    @Test
    public void talkAddedFromTheProgramShowsAndIsDeleted() {
        String id = newSession("Eva").getId();
        ActivityController<BaseActivity> controller = openScreen(5, R.string.title_my_briefcase);
        activity = controller.get();
        activity.findViewById(R.id.add_presentation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.icon_notes).getVisibility());
        RecyclerView program = activity.findViewById(R.id.program_list);
        waitFor(() -> program.getAdapter().getItemCount() > 0);
        ProgramTest.rows(program, R.id.theme);
        // Clicks the plus on the first day 1 row, expected to be the inaugural talk. A direct GET
        // with the user's id then confirms the server's briefcase holds it.
        program.getChildAt(0).findViewById(R.id.icon_plus).performClick();
        String briefcase = "GET/?source1=maletin&source2=getmaletin";
        waitFor(() -> post(briefcase, "source1=" + id).contains("Inauguración"));
        // Day 2's talks come on the same rows, with the plus and not the added mark.
        activity.findViewById(R.id.program_button_2).performClick();
        waitFor(() -> ProgramTest.rows(program, R.id.theme).contains("Conferencia magistral: decisiones basadas en evidencia"));
        ImageView plus = program.getChildAt(0).findViewById(R.id.icon_plus);
        // Compares the icon's source resource: a day 2 row keeps the plus even though a talk from
        // day 1 was added.
        assertEquals(android.R.drawable.ic_input_add, shadowOf(plus.getDrawable()).getCreatedFromResId());

        // Closing the picker returns to the presentations list, which should hold only the talk
        // just added.
        activity.findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list_presentation);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Inauguración: la ciencia regulatoria como bien público"),
                ProgramTest.rows(list, R.id.title));
        // The local copy follows the server's, its forum too.
        AtomicReference<Collection<Presentation>> local = new AtomicReference<>();
        LocalDataSource.getInstance(RuntimeEnvironment.getApplication()).getPresentations(null,
                new DataSource.LoadPresentationsCallback() {
                    public void onPresentationsLoaded(Collection<Presentation> presentations) {
                        local.set(presentations);
                    }

                    public void onDataNotAvailable() {
                    }
                });
        // If the callback has not run by now or the store is empty, this line throws instead of
        // asserting.
        assertEquals(1, local.get().iterator().next().getType());

        // Deleting shows a Spanish toast and then removes the row. Afterwards the server's
        // briefcase must be an empty JSON array.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> "Eliminado correctamente".equals(latestToast()));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("[]", post(briefcase, "source1=" + id));

        // Talks of two days: on day 2's tab, the list loaded again shows day 2's talks.
        for (String talk : new String[]{"102", "201", "202"}) {
            // Seeds the briefcase directly on the server, bypassing the UI, with three talk ids.
            // Only two of them are expected on day 2 below.
            post("POST/?source1=maletin&source2=setmaletin", "source1=" + id + "&source2=" + talk);
        }
        // The day 2 tab is picked before the restart so the reloaded list shows that day's talks.
        activity.findViewById(R.id.second_day).performClick();
        // Cycles the activity through stop and restart so the screen loads the list again from the
        // server.
        controller.pause().stop().restart().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Conferencia magistral: decisiones basadas en evidencia",
                "Farmacovigilancia y datos del mundo real"), ProgramTest.rows(list, R.id.title));
    }

    @Test
    public void notesAreCreatedEditedAndDeleted() throws Exception {
        newSession("Eva");
        activity = openScreen(5, R.string.title_my_briefcase).get();
        activity.findViewById(R.id.icon_notes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.add_note).performClick();
        write("Primera", "Uno", "Primera");
        activity.findViewById(R.id.add_note).performClick();
        write("Segunda", "Dos", "Primera", "Segunda");

        RecyclerView list = activity.findViewById(R.id.list_notes);
        // Tapping a note's title opens it in the editor with its saved content. Saving it again
        // replaces the note in place and keeps its position.
        list.getChildAt(0).findViewById(R.id.title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Uno", ((EditText) activity.findViewById(R.id.content_note)).getText().toString());
        write("Primera editada", "Uno y más", "Primera editada", "Segunda");

        ((RecyclerView) activity.findViewById(R.id.list_notes)).getChildAt(1).findViewById(R.id.delete).performClick();
        waitFor(() -> notes().equals(Arrays.asList("Primera editada")));

        // Pull to refresh reloads the list from the server.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.refresh_layout);
        // The refresh listener is private to SwipeRefreshLayout, so it is read by reflection and
        // called directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set first so the test can wait for the screen to turn the spinner off when the reload
        // ends.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(Arrays.asList("Primera editada"), notes());

        // Out of the server's reach, a pull shows the error and its spinner stops.
        serverDown();
        // With the service pointed where no server answers, the reload fails. Both the error toast
        // and the stopped spinner are required.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> activity.getString(R.string.error_load_notes).equals(latestToast()));
        waitFor(() -> !swipe.isRefreshing());
    }
}
