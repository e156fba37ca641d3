/*
 * Dialog showing a collaborator's name, title, resume and mail in the collaborators_dialog_white
 * layout. Values may be set through the chained setters before or after the dialog is shown.
 * Before onCreate they are only stored in the fields, and initView reapplies them once the views
 * exist. The close image dismisses the dialog.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;

public class CollaboratorWhiteDialog extends Dialog implements View.OnClickListener {

    private TextView mName;
    private TextView mTitle;
    private DocumentView mResume;
    private TextView mMail;

    private String name;
    private String title;
    private String resume;
    private String mail;


    /**
     * The back key cancels the dialog, but a touch outside it does not.
     */
    public CollaboratorWhiteDialog(@NonNull Context context) {
        super(context, R.style.gdev_alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collaborators_dialog_white);
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    private void initView() {
        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(this);
        mName = findViewById(R.id.name);
        mTitle = findViewById(R.id.title);
        mResume = findViewById(R.id.resume);
        mMail = findViewById(R.id.mail);

        // Pushes values that setters stored before the views existed; null values leave the
        // layout's text as it is.
        setName(name);
        setTitle(title);
        setResume(resume);
        setMail(mail);

    }

    public String getName() {
        return name;
    }

    public CollaboratorWhiteDialog setName(String name) {
        this.name = name;
        if (mName != null && this.name != null)
            mName.setText(this.name);
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This overloads rather than overrides Dialog.setTitle(CharSequence): a String argument fills
     * the layout's title view, not the window title.
     */
    public CollaboratorWhiteDialog setTitle(String title) {
        this.title = title;
        if (mTitle != null && this.title != null)
            mTitle.setText(this.title);
        return this;
    }

    public String getResume() {
        return resume;
    }

    public CollaboratorWhiteDialog setResume(String resume) {
        this.resume = resume;
        // A newline is appended to the resume text before it is handed to the DocumentView.
        if (mResume != null && this.resume != null)
            mResume.setText(this.resume + "\n");
        return this;
    }

    public String getMail() {
        return mail;
    }

    public CollaboratorWhiteDialog setMail(String mail) {
        this.mail = mail;
        if (mMail != null && this.mail != null)
            mMail.setText(this.mail);
        return this;
    }
}
