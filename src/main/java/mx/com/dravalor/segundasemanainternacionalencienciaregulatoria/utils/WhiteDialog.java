/*
 * Builds a white dialog whose title, text, image and back button can be set before or after it is
 * shown. Each setter stores its value in a field and applies it only when the views exist.
 * onCreate inflates the layout, and initView then replays the stored values, so calls made before
 * show() take effect at that point. The only click handled is the back button's, which dismisses
 * the dialog.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;

/**
 * White dialog with a title, a text, an optional image and an optional back button that closes
 * it. Values set before show() are applied when the dialog builds its views.
 */
public class WhiteDialog extends Dialog implements View.OnClickListener {

    private ImageView mCustomImage;
    private TextView mTitle;
    private TextView mContent;
    private View mBackButton;

    /**
     * String and drawable resource ids; 0 means not set.
     */
    private int titleText;
    private int contentText;
    private int customImage;
    private boolean showBackButton;

    /**
     * The back key can cancel the dialog, but a touch outside it does not.
     */
    public WhiteDialog(@NonNull Context context) {
        super(context, R.style.gdev_alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_white);
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            dismiss();
        }
    }

    private void initView() {
        mCustomImage = findViewById(R.id.custom_image);
        mTitle = findViewById(R.id.title_text);
        mContent = findViewById(R.id.content_text);
        mBackButton = findViewById(R.id.back_button);
        mBackButton.setOnClickListener(this);

        // Replays the values set before the views existed. On a fresh dialog these are 0 and
        // false, so the image and the back button start hidden.
        setTitleText(titleText);
        setContentText(contentText);
        setCustomImage(customImage);
        showBackButton(showBackButton);
    }

    /**
     * An id of 0 leaves the layout's own text in place rather than clearing it. Every setter
     * returns this so calls can be chained.
     */
    public WhiteDialog setTitleText(int titleText) {
        this.titleText = titleText;
        if (mTitle != null && this.titleText != 0)
            mTitle.setText(this.titleText);
        return this;
    }

    public WhiteDialog setContentText(int contentText) {
        this.contentText = contentText;
        if (mContent != null && this.contentText != 0)
            mContent.setText(this.contentText);
        return this;
    }

    /**
     * The image shows only once a drawable is given.
     */
    public WhiteDialog setCustomImage(int customImage) {
        this.customImage = customImage;
        if (mCustomImage != null) {
            if (this.customImage != 0) {
                mCustomImage.setImageResource(this.customImage);
                mCustomImage.setVisibility(View.VISIBLE);
            } else {
                mCustomImage.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the button takes no space in the layout when it is off.
     */
    public WhiteDialog showBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        if (mBackButton != null)
            mBackButton.setVisibility(this.showBackButton ? View.VISIBLE : View.GONE);
        return this;
    }
}
