/*
 * Runs the polls screen, drawer entry 4, against the server the tests use. A new session is
 * offered the first poll, answers go up with the send icon, and the screen then loads the next
 * poll until none is left. The server's stored answers are read back with post("__state", null)
 * and matched as JSON text with spaces removed. The second test saves a session whose id the
 * server does not know, so the answer is refused and the error content comes up.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;

/** The polls screen (drawer entry 4) against the stand-in server. */
public class PollsFragmentTest extends AppTestCase {

    /**
     * Rows are attached as children only after this measure and layout. 480 by 4000 pixels is tall
     * enough for all four question rows to be attached at once.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    @Test
    public void pollIsShownAnsweredAndKeptByTheServer() {
        SessionUser user = newSession("Eva");
        BaseActivity activity = openScreen(4, R.string.title_polls).get();
        PollsFragment fragment = (PollsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        TextView title = fragment.getView().findViewById(R.id.title);
        RecyclerView questions = fragment.getView().findViewById(R.id.panel_polls);
        waitFor(() -> title.getText().toString().startsWith("Evaluación del primer día"));
        layout(questions);
        assertEquals(4, questions.getChildCount());

        // Option 3 on the first question and option 5 on the second become answers 3 and 5 for
        // question ids 11 and 12, the only two entries in the expected answers.
        questions.getChildAt(0).findViewById(R.id.option_3).performClick();
        questions.getChildAt(1).findViewById(R.id.option_5).performClick();
        activity.findViewById(R.id.icon_ok).performClick();

        // Answered: the screen thanks and loads the next poll, which the server now offers.
        waitFor(() -> title.getText().toString().startsWith("Evaluación general"));
        assertEquals(activity.getString(R.string.success_poll), latestToast());
        // Spaces are removed so the check does not depend on how the server spaces its JSON.
        String state = post("__state", null).replace(" ", "");
        assertTrue(state, state.contains("{\"idUser\":\"" + user.getId() + "\",\"idPoll\":\"1\",\"answers\":"
                + "[{\"id\":\"11\",\"respuesta\":\"3\"},{\"id\":\"12\",\"respuesta\":\"5\"}]"));

        // The second poll's rows open unmarked, and only its own answer is sent.
        layout(questions);
        // The first poll's marks must not carry over to the next poll: option 1 still shows the
        // unselected drawable.
        ImageView first = questions.getChildAt(0).findViewById(R.id.option_1);
        assertEquals(R.drawable.ic_poll_unselect, shadowOf(first.getDrawable()).getCreatedFromResId());
        // Option 1 on the third row answers question 23 of poll 2, the only entry expected for
        // that poll.
        questions.getChildAt(2).findViewById(R.id.option_1).performClick();
        activity.findViewById(R.id.icon_ok).performClick();
        // With no poll left, the title shows the no-polls text.
        waitFor(() -> title.getText().toString().equals(activity.getString(R.string.no_polls_handler)));
        state = post("__state", null).replace(" ", "");
        assertTrue(state, state.contains("\"idPoll\":\"2\",\"answers\":[{\"id\":\"23\",\"respuesta\":\"1\"}]"));

        // The last poll answered, none is left: no questions and no send button.
        assertEquals(0, questions.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.icon_ok).getVisibility());
    }

    @Test
    public void aRefusedAnswerIsAnError() {
        // A session the server does not know: the poll is offered, but the answer is refused.
        LocalDataSource.getInstance(RuntimeEnvironment.getApplication())
                .saveSession(new SessionUser("ok", "999999", "0", "nadie@example.com", 1));
        // The session is saved before opening, so the screen loads its polls as user 999999.
        BaseActivity second = openScreen(4, R.string.title_polls).get();
        PollsFragment fragment = (PollsFragment) second.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        RecyclerView questions = fragment.getView().findViewById(R.id.panel_polls);
        waitFor(() -> questions.getAdapter().getItemCount() > 0);
        layout(questions);
        questions.getChildAt(0).findViewById(R.id.option_2).performClick();
        second.findViewById(R.id.icon_ok).performClick();
        // A refused answer shows the no-internet content and the default error toast.
        waitFor(() -> second.findViewById(R.id.content_no_internet).getVisibility() == View.VISIBLE);
        assertEquals(second.getString(R.string.default_error), latestToast());
    }
}
