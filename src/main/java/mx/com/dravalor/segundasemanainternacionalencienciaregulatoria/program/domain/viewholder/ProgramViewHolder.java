/*
 * Binds one program row. render shows or hides the add-to-brief icon and the attachment button,
 * sets the time, colours the time box and title by program type, and loads the title as justified
 * HTML into a WebView. Both buttons and taps on the title report back through
 * ProgramAdapter.OnClickItemListener. The holder keeps the coordinates of the last press so that a
 * tap can be told apart from a drag.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.viewholder;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.adapter.ProgramAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Constants;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class ProgramViewHolder extends RecyclerView.ViewHolder {
    private WebView theme;
    private TextView time;
    private Button attach;
    private ImageView iconPlus;
    private View containerTime;
    /**
     * Coordinates of the last ACTION_DOWN on the title, truncated to int and compared on
     * ACTION_UP.
     */
    private int touchX;
    private int touchY;

    /**
     * Opening and closing markup wrapped around the title text, so it renders justified in white
     * on a transparent background.
     */
    private static final String JUSTIFY = "<html><body style=\"text-align:justify; background-color:transparent; color:white;\">";
    private static final String JUSTIFY_FINAL = "</body></Html>";

    public ProgramViewHolder(View itemView) {
        super(itemView);
        attach = itemView.findViewById(R.id.attatch);
        time = itemView.findViewById(R.id.time);
        iconPlus = itemView.findViewById(R.id.icon_plus);
        theme = itemView.findViewById(R.id.theme);
        theme.setBackgroundColor(0x00);
        containerTime = itemView.findViewById(R.id.container_time);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void render(final Program item, final ProgramAdapter.OnClickItemListener listener, boolean isBrief) {
        viewCheckBrief(item, isBrief, listener);
        time.setText(item.getTime());
        viewAttach(item, listener);
        viewColorRows(item);
        viewSetContentRow(item);
        theme.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Print.i("onTouch", "click");
                    // Only a release at exactly the press position counts as a click: a press at
                    // (10, 20) and a release at (10, 20) calls onClickItem, but a release at (10,
                    // 25) does not.
                    if (((int) event.getX() == touchX) && ((int) event.getY() == touchY)) {
                        listener.onClickItem(v, item);
                    }
                }

                // Returning false leaves the event to the WebView, so its own touch handling still
                // runs.
                return false;
            }
        });
    }

    private void viewSetContentRow(Program item) {
        // The Spanish locale shows getTitle; any other locale shows getTitle_en.
        String content = LanguageHelper.getLocale().equals("es") ? JUSTIFY + item.getTitle() + JUSTIFY_FINAL : JUSTIFY + item.getTitle_en() + JUSTIFY_FINAL;
        // No base URL is given, so the markup is loaded as a utf-8 HTML document on its own.
        theme.loadDataWithBaseURL(null, String.format(" %s ", content), "text/html", "utf-8", null);
    }

    private void viewColorRows(Program item) {
        // Any type other than the three forum constants gets the foro_time background.
        if (item.getType() == Constants.FORUM_COMMON) {
            containerTime.setBackgroundResource(R.drawable.foro_common);
            theme.setBackgroundResource(R.drawable.foro_common);
        } else if (item.getType() == Constants.FORUM_MEDICAL) {
            containerTime.setBackgroundResource(R.drawable.foro_medical);
            theme.setBackgroundResource(R.drawable.foro_medical);
        } else if (item.getType() == Constants.FORUM_DEVICES) {
            containerTime.setBackgroundResource(R.drawable.foro_devices);
            theme.setBackgroundResource(R.drawable.foro_devices);
        } else {
            containerTime.setBackgroundResource(R.drawable.foro_time);
            theme.setBackgroundResource(R.drawable.foro_time);
        }
    }

    private void viewAttach(final Program item, final ProgramAdapter.OnClickItemListener listener) {
        // si el programa no tiene un archivo adjunto, oculta el botón de adjunto
        if (item.getStatus().equals("1") && !item.getAttatch().isEmpty()) {
            attach.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, so a recycled button opens this item's
            // attachment and not the previous one's.
            attach.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.goToURL(item.getAttatch());
                }
            });
        } else {
            attach.setVisibility(View.GONE);
        }
    }

    /*
    muestra el botón que se emplea para agregar la presentación
    */
    private void viewCheckBrief(final Program item, boolean isBrief, final ProgramAdapter.OnClickItemListener listener) {
        if (isBrief) {
            // A recycled row shows the plus again until this program is added.
            iconPlus.setImageResource(android.R.drawable.ic_input_add);
            iconPlus.setVisibility(View.VISIBLE);
            iconPlus.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon switches to the done image on tap before the listener is told, so
                    // the row shows the change at once.
                    iconPlus.setImageResource(R.drawable.ic_done);
                    listener.addPresentation(item);
                }
            });
        }
    }
}
