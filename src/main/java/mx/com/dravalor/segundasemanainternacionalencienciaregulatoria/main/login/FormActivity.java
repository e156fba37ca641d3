/*
 * Collects the poll form, a city plus one choice from each of three spinners, and returns it to
 * the calling activity as a FormData extra under the key "form". onCreate builds a single FormData
 * and fills the spinners. Each press of send copies the widget state into that same object. Only
 * when checkHasEmpty reports no empty field does it set RESULT_OK and finish; otherwise an error
 * toast is shown and the screen stays open.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.adapter.HintAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.FormData;

public class FormActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mCity;
    /**
     * Position 0 of each spinner holds a hint title, not a real option, and checkForm treats it as
     * no choice.
     */
    private Spinner mParticipantType, mAudienceType, mInterestArea;

    /**
     * Created once in onCreate and overwritten on every send attempt, so after a failed check it
     * still holds the values from that attempt.
     */
    private FormData form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        form = new FormData();
        initView();
    }

    private void initView() {
        mCity = findViewById(R.id.city);
        mAudienceType = findViewById(R.id.audiency_type);
        mInterestArea = findViewById(R.id.interest_area);
        mParticipantType = findViewById(R.id.participant_type);
        Button buttonSend = findViewById(R.id.button_send);
        buttonSend.setOnClickListener(this);

        fillSpinners();
    }

    /**
     * Each spinner gets its own HintAdapter over its own list; checkForm relies on each list's
     * hint sitting at position 0.
     */
    private void fillSpinners() {
        HintAdapter adapter = new HintAdapter(FormActivity.this, getList(1),
                R.layout.item_spinner);
        adapter.setDropDownViewResource(R.layout.item_spiner_drop_down);
        mParticipantType.setAdapter(adapter);

        adapter = new HintAdapter(FormActivity.this, getList(2), R.layout.item_spinner);
        adapter.setDropDownViewResource(R.layout.item_spiner_drop_down);
        mAudienceType.setAdapter(adapter);

        adapter = new HintAdapter(FormActivity.this, getList(3), R.layout.item_spinner);
        adapter.setDropDownViewResource(R.layout.item_spiner_drop_down);
        mInterestArea.setAdapter(adapter);
    }

    /**
     * i picks the list: 1 gives participant types, 2 gives audience types, and any other value
     * gives interest areas. Each list starts with its hint string, so getList(2) holds the
     * audience title plus four audience kinds, five entries in all.
     */
    private List<String> getList(int i) {
        List<String> list = new ArrayList<>();

        switch (i) {
            case 1:
                list.add(getString(R.string.form_type_participant));
                list.add(getString(R.string.form_staf));
                list.add(getString(R.string.form_speaker));
                list.add(getString(R.string.form_moderator));
                list.add(getString(R.string.form_assistant));
                break;
            case 2:
                list.add(getString(R.string.form_type_audience));
                list.add(getString(R.string.form_regulator));
                list.add(getString(R.string.form_iindustry));
                list.add(getString(R.string.form_academic));
                list.add(getString(R.string.form_third));
                break;
            default:
                list.add(getString(R.string.form_interest_area));
                list.add(getString(R.string.form_medical_devices));
                list.add(getString(R.string.form_medicines));
        }

        return list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_send) {
            if (checkForm())
                sendForm();
            else {
                FancyToast.makeText(FormActivity.this, getString(R.string.error_empty_form),
                        Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
            }
        }
    }

    private void sendForm() {
        Intent returnIntent = new Intent();
        // LoginActivity reads this back with getSerializable under the same key.
        returnIntent.putExtra("form", form);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Copies the widgets into form before testing it. A spinner left on its hint becomes the empty
     * string, so choosing no interest area stores "" and makes this return false. The city text is
     * stored exactly as typed.
     */
    private boolean checkForm() {
        form.setCity(mCity.getText().toString());
        String participant = (mParticipantType.getSelectedItemPosition() == 0) ? "" : mParticipantType.getSelectedItem().toString();
        String audience = (mAudienceType.getSelectedItemPosition() == 0) ? "" : mAudienceType.getSelectedItem().toString();
        String interest = (mInterestArea.getSelectedItemPosition() == 0) ? "" : mInterestArea.getSelectedItem().toString();
        form.setParticipantType(participant);
        form.setAudienceType(audience);
        form.setInterestArea(interest);
        return !form.checkHasEmpty();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }
}
