/*
 * Shows the current poll, collects one answer per question and submits the answers as JSON. On
 * start the presenter checks the session; if there is one, checkSessionBack shows the loading
 * animation and requests the poll, and loadedPoll fills the title and the PollAdapter. Each answer
 * chosen in the adapter arrives through onClick(id, answer) and is stored in map. Tapping the
 * toolbar OK icon turns map into a JSON array and hands it to the presenter with idPoll. After a
 * successful send, pollSended clears the answers and reloads; errors show a toast and a retry
 * dialog.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.adapter.PollAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.model.Poll;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encuestas
 */

public class PollsFragment extends Fragment implements View.OnClickListener, Contract.View,
        PollAdapter.OnClickItemListener {

    private static final String TAG = "PollsFragment";

    /**
     * Set by the presenter's constructor through setPresenter; it must be set before onStart,
     * which calls presenter.start.
     */
    private Contract.Presenter presenter;

    private PollAdapter adapter;
    /**
     * Answers keyed by question id. Insertion order is kept, and a second answer to the same
     * question overwrites the first. It is null until the first answer arrives, and again once
     * the answers are sent.
     */
    private Map<String, String> map;
    /**
     * Id of the poll last shown, which is sent along with the answers. It is static, so every
     * instance of this fragment shares it, and it stays empty until a poll loads.
     */
    private static String idPoll = "";

    private LottieAnimationView loading;
    private ImageView buttonOk;
    private TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.polls_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    private void initViews(View view) {
        title = view.findViewById(R.id.title);
        loading = view.findViewById(R.id.loading);

        RecyclerView recyclerView = view.findViewById(R.id.panel_polls);
        adapter = new PollAdapter(this);
        recyclerView.setAdapter(adapter);

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            TextView toolbarTitle = activity.findViewById(R.id.title);
            toolbarTitle.setText(R.string.title_polls);
            // The OK icon belongs to the activity toolbar, not to this layout; it stays null when
            // there is no activity, which is why loadedPoll checks it.
            buttonOk = activity.findViewById(R.id.icon_ok);
            buttonOk.setVisibility(View.VISIBLE);
            buttonOk.setOnClickListener(this);

            // Back leaves this activity for HomeActivity instead of switching fragments.
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    Intent it = new Intent(getContext(), HomeActivity.class);
                    startActivity(it);
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void checkSessionBack(boolean hasSession) {
        // Without a session the poll is never requested, and the activity's dialog is shown
        // instead.
        if(hasSession){
            loading.setVisibility(View.VISIBLE);
            presenter.loadPoll();
        }
        else{
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.showNoSessionDialog();
            }
        }
    }

    @Override
    public void loadedPoll(Poll poll) {
        loading.setVisibility(View.GONE);
        // A null poll means there is nothing to answer, so the OK icon is hidden and the list is
        // emptied so that old questions do not stay on screen.
        if(poll == null){
            if(buttonOk != null) buttonOk.setVisibility(View.GONE);
            title.setText(getString(R.string.no_polls_handler));
            adapter.addAll(Collections.<Poll.QuestionsBean>emptyList());
        }
        else{
            if(buttonOk != null) buttonOk.setVisibility(View.VISIBLE);
            idPoll = poll.getId();
            title.setText(poll.getContent());
            adapter.addAll(poll.getQuestions());
        }
    }

    @Override
    public void onError(int messageId) {
        FancyToast.makeText(getContext(), getString(messageId), Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        loading.setVisibility(View.GONE);

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            // The retry action calls loadPoll directly and skips the session check done in start.
            activity.showNoConnectionDialog(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loading.setVisibility(View.VISIBLE);
                    presenter.loadPoll();
                }
            });
        }
    }

    @Override
    public void pollSended() {
        FancyToast.makeText(getContext(), getString(R.string.success_poll), Toast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
        // Dropping the answers after a send keeps them from being sent again with the next poll,
        // and the reload then shows whatever poll comes next.
        map = null;
        loading.setVisibility(View.VISIBLE);
        presenter.loadPoll();
    }

    @Override
    public void onClick(String id, String answer) {
        if(map == null)
            map = new LinkedHashMap<>();

        map.put(id, answer);
        Print.i(TAG, String.format("onClick id = [%s] answer = [%s]", id, answer));
    }

    @Override
    public void onClick(View view) {
        // Nothing has been answered yet
        if (map == null) {
            return;
        }

        // For example, answering q1 = a and then q2 = b gives
        // [{"id":"q1","respuesta":"a"},{"id":"q2","respuesta":"b"}], in the order the questions
        // were first answered.
        JSONArray jsonArray = new JSONArray();

        try {
            for (String id : map.keySet()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", id);
                jsonObject.put("respuesta", map.get(id));

                jsonArray.put(jsonObject);
            }

            String answers = jsonArray.toString();

            Print.i(TAG, answers);

            presenter.sendPoll(idPoll, answers);
        } catch (JSONException e) {
            Print.e(TAG, e.getMessage(), e.getCause());
        }
    }

}
