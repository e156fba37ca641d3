/*
 * Lets the user pick one action and hands it back to the activity that opened this screen.
 * initView makes the activity the click listener of four buttons. onClick turns the pressed button
 * into a "menu" extra of "upload", "make" or "delete" with RESULT_OK, or RESULT_CANCELED for any
 * other view such as cancel, and then closes the screen.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.readercode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;

/**
 * Clase que define las acciones de la pantalla de decisión
 */

public class MenuOption extends AppCompatActivity implements View.OnClickListener {
    protected Button mMake;
    protected Button mUpload;
    protected Button mDelete;
    protected Button mCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_option);

        initView();
    }


    /**
     * Determina que acción se va a realizar y la devuelve como resultado
     */
    @Override
    public void onClick(View v) {
        // The cancel branch still passes this Intent, but without the "menu" extra.
        Intent result = new Intent();
        switch (v.getId()) {
            case R.id.upload:
                result.putExtra("menu", "upload");
                setResult(RESULT_OK, result);
                break;
            case R.id.make:
                result.putExtra("menu", "make");
                setResult(RESULT_OK, result);
                break;
            case R.id.delete:
                result.putExtra("menu", "delete");
                setResult(RESULT_OK, result);
                break;
            default:
                setResult(RESULT_CANCELED, result);
                break;
        }

        // Runs after every branch, so any tap closes the screen and delivers the result set just
        // above.
        finish();
    }


    /**
     * Must run after setContentView, since findViewById looks the buttons up in the inflated
     * layout.
     */
    private void initView() {
        mDelete = findViewById(R.id.delete);
        mDelete.setOnClickListener(this);
        mUpload = findViewById(R.id.upload);
        mUpload.setOnClickListener(this);
        mMake = findViewById(R.id.make);
        mMake.setOnClickListener(this);
        mCancel = findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);

    }
}
