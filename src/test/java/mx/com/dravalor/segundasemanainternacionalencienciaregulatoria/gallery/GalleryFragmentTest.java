/*
 * Opens the gallery through openScreen and checks that it loads its pictures a page at a time,
 * then taps a cell to open the viewer that replaces the grid in frame_container. The viewer is
 * checked by stepping with next and back and reading the address copy() puts on the clipboard,
 * then by sharing and downloading the current picture.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.io.File;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;

/** The gallery (drawer entry 8) pages through the server's pictures and shows them; the viewer. */
public class GalleryFragmentTest extends AppTestCase {

    /**
     * Each address ends in the picture's two-digit number and ".png"; the cell at position 4 is
     * picture 05.
     */
    private static final String PICTURES = "https://www.media-host.example/gallery/ssi2_foto_";

    private static Fragment shown(BaseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static String clipboard(BaseActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void galleryPagesAndViewerStepsCopiesAndShares() {
        BaseActivity activity = openScreen(8, R.string.title_gallery).get();
        RecyclerView grid = shown(activity).getView().findViewById(R.id.panel_collaborators);

        // First page of the server's 26 pictures, then the rest once the grid is scrolled down.
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollToPosition(19);
        waitFor(() -> grid.getAdapter().getItemCount() == 26);

        // Back at the top and idled so the holder for position 4 is laid out again.
        grid.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ImageView cell = grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.image);
        picture(cell);
        cell.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The viewer now fills frame_container, so shown() returns it rather than the grid.
        View visor = shown(activity).getView();
        ImageView image = visor.findViewById(R.id.image);
        Drawable fifth = picture(image);
        visor.findViewById(R.id.copy).performClick();
        assertEquals(PICTURES + "05.png", clipboard(activity));

        visor.findViewById(R.id.next).performClick();
        // The picture loads after the tap, so the test waits until the drawable differs from the
        // fifth.
        waitFor(() -> picture(image) != fifth);
        visor.findViewById(R.id.copy).performClick();
        assertEquals(PICTURES + "06.png", clipboard(activity));
        visor.findViewById(R.id.back).performClick();
        // Two steps back from 06 land on 04.
        visor.findViewById(R.id.back).performClick();
        visor.findViewById(R.id.copy).performClick();
        assertEquals(PICTURES + "04.png", clipboard(activity));

        visor.findViewById(R.id.whatsapp).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(PICTURES + "04.png", shared.getStringExtra(Intent.EXTRA_TEXT));
        // The toast is asserted at once but the file is waited for, since it is written
        // afterwards; picture 04 is saved under index 3.
        visor.findViewById(R.id.download).performClick();
        assertEquals(activity.getString(R.string.success_download), latestToast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gallery_pic3.png");
        waitFor(() -> saved.length() > 0);
    }
}
