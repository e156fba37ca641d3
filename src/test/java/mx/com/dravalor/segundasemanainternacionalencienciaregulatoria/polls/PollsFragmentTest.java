package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.BuildConfig;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.model.PanelItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;

/** J10: the polls screen (drawer entry 4) against the stand-in server. */
public class PollsFragmentTest extends AppTestCase {

    /** A form POST to the stand-in server; answers the body. */
    static String post(String query, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.URL_SERVICE + query).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        }
    }

    /** A new user registered and logged in on the server, saved as the app's session. */
    private SessionUser newSession() throws Exception {
        String mail = "polls" + System.nanoTime() + "@example.com";
        post("GET/?source1=usuario&source2=registro", "source1", mail, "source2", "", "source3", "0",
                "source4", "Eva", "source5", "Ruiz", "source6", "Lab");
        SessionUser user = new Gson().fromJson(
                post("GET/?source1=validacion&source2=login", "source1", mail), SessionUser.class);
        LocalDataSource.getInstance(RuntimeEnvironment.getApplication()).saveSession(user);
        return user;
    }

    private BaseActivity openPolls() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("panel_item", new PanelItem(4, R.drawable.ic_menu, R.string.title_polls));
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    @Test
    public void pollIsShownAnsweredAndKeptByTheServer() throws Exception {
        SessionUser user = newSession();
        BaseActivity activity = openPolls();
        PollsFragment fragment = (PollsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        TextView title = fragment.getView().findViewById(R.id.title);
        RecyclerView questions = fragment.getView().findViewById(R.id.panel_polls);
        waitFor(() -> title.getText().toString().startsWith("Evaluación del primer día"));
        layout(questions);
        assertEquals(4, questions.getChildCount());

        questions.getChildAt(0).findViewById(R.id.option_3).performClick();
        questions.getChildAt(1).findViewById(R.id.option_5).performClick();
        activity.findViewById(R.id.icon_ok).performClick();

        // Answered: the screen thanks and loads the next poll, which the server now offers.
        waitFor(() -> title.getText().toString().startsWith("Evaluación general"));
        assertEquals(activity.getString(R.string.success_poll), latestToast());
        String state = post("__state").replace(" ", "");
        assertTrue(state, state.contains("{\"idUser\":\"" + user.getId() + "\",\"idPoll\":\"1\",\"answers\":"
                + "[{\"id\":\"11\",\"respuesta\":\"3\"},{\"id\":\"12\",\"respuesta\":\"5\"}]"));

        // The last poll answered, none is left.
        layout(questions);
        questions.getChildAt(2).findViewById(R.id.option_1).performClick();
        activity.findViewById(R.id.icon_ok).performClick();
        waitFor(() -> title.getText().toString().equals(activity.getString(R.string.no_polls_handler)));
        assertEquals(View.GONE, activity.findViewById(R.id.icon_ok).getVisibility());
    }

    @Test
    public void withoutSessionTheOverlayShowsAndARefusedAnswerIsAnError() throws Exception {
        BaseActivity activity = openPolls();
        waitFor(() -> activity.findViewById(R.id.content_no_session).getVisibility() == View.VISIBLE);

        // A session the server does not know: the poll is offered, but the answer is refused.
        LocalDataSource.getInstance(RuntimeEnvironment.getApplication())
                .saveSession(new SessionUser("ok", "999999", "0", "nadie@example.com", 1));
        BaseActivity second = openPolls();
        PollsFragment fragment = (PollsFragment) second.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        RecyclerView questions = fragment.getView().findViewById(R.id.panel_polls);
        waitFor(() -> questions.getAdapter().getItemCount() > 0);
        layout(questions);
        questions.getChildAt(0).findViewById(R.id.option_2).performClick();
        second.findViewById(R.id.icon_ok).performClick();
        waitFor(() -> second.findViewById(R.id.content_no_internet).getVisibility() == View.VISIBLE);
        assertEquals(second.getString(R.string.default_error), latestToast());
    }
}
