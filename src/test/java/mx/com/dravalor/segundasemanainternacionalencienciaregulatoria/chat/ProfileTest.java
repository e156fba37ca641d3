/*
 * Drives the chat's profile screen through Robolectric as a freshly created user: the profile is
 * reached from the chat menu, then each path that needs the camera or storage is walked while the
 * test answers each permission request by hand and forwards each started activity's result back to
 * the profile. Uploads and deletes are checked against the server by polling the photo's address
 * with post(). The helpers answer(), opened() and choose() stand in for the system dialog and
 * MenuOption and must be called in the order the profile asks for things. A second test checks the
 * result MenuOption returns for each of its buttons.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.profile.ProfileFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.readercode.MenuOption;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.readercode.QRActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;

/** The chat's profile, its photo and its QR scan, signed in as a user new to the server. */
public class ProfileTest extends AppTestCase {

    /** The App's socket, connected by the last room opened, is left for the next test closed. */
    @After
    public void closeSocket() {
        ((App) RuntimeEnvironment.getApplication()).getSocket().disconnect();
    }

    @Test
    public void profileShowsTheUserKeepsThePhotoAndScansAContact() throws Exception {
        // Both users are new to the server; the second is the one whose code is scanned at the
        // end.
        SessionUser me = newUser("Ana");
        SessionUser other = newUser("Beto");
        BaseActivity activity = ChatTest.openChat(me).get();
        activity.findViewById(R.id.icon_menu_chat).performClick();
        waitFor(() -> ChatTest.screen(activity) instanceof ProfileFragment);
        View profile = ChatTest.screen(activity).getView();
        // Waited for rather than asserted at once; the shown name is the user's name followed by "
        // Prueba", the same form the chat room's title uses.
        waitFor(() -> text(profile, R.id.username).equals(me.getName() + " Prueba"));
        assertEquals(me.getType(), text(profile, R.id.title));
        assertEquals("Lab " + me.getName(), text(profile, R.id.company));
        picture(profile.findViewById(R.id.qr_code));

        // The camera refused when asked: the scan opens nothing. The scanner itself, opened
        // without the camera, asks for it.
        profile.findViewById(R.id.scan).performClick();
        // A denial grants nothing, so the camera stays refused for the QR activity built next.
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertNull(opened(activity));
        // Built with no intent and without the camera; firing every callback of the fake surface
        // holder by hand is what leads to the camera request checked below.
        QRActivity unallowed = Robolectric.buildActivity(QRActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) unallowed.findViewById(R.id.camera_view)).getFakeSurfaceHolder();
        surface.getCallbacks().forEach(callback -> callback.surfaceCreated(surface));
        assertEquals(Manifest.permission.CAMERA, shadowOf(unallowed).getLastRequestedPermission().requestedPermissions[0]);

        // A photo from the gallery: read access allowed, write access is asked for before it opens.
        choose(activity, R.id.upload);
        // This grant answers the read request; the profile then asks for write access, and only
        // that second grant lets the gallery open.
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(opened(activity));
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(Intent.ACTION_PICK, opened(activity).getAction());

        // The camera allowed when asked, a picture taken: the camera app writes it where the
        // profile asked, and it is uploaded.
        choose(activity, R.id.make);
        // This grant is kept in the application, so the later scan needs no new request.
        answer(activity, PackageManager.PERMISSION_GRANTED);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picture is written to the Uri the profile put in EXTRA_OUTPUT, as a camera app
        // would.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the profile has to find the photo at the output
        // Uri it chose.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // An empty reply for this address means no photo is stored; the test waits until it is
        // non-empty after the upload and empty again after the delete.
        String photo = "adjuntos/" + me.getId() + "_pic.png";
        waitFor(() -> !post(photo, null).isEmpty());
        picture(profile.findViewById(R.id.photo));

        choose(activity, R.id.delete);
        waitFor(() -> post(photo, null).isEmpty());

        // The other attendee's code scanned: the chat with that attendee opens.
        profile.findViewById(R.id.scan).performClick();
        // The camera was granted above, so the scanner opens straight away with no permission
        // request in between.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        QRActivity reader = Robolectric.buildActivity(QRActivity.class, scan).setup().get();
        // The frame's content is the other user's id, which is what makes the reader finish and
        // hand back a result naming that contact.
        BarcodeDetector.getLastBuilt().receiveFrame(other.getId());
        assertTrue(reader.isFinishing());
        shadowOf(activity).receiveResult(scan, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        waitFor(() -> ChatTest.screen(activity) instanceof ChatRoomFragment);
        assertEquals(other.getName() + " Prueba", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void menuOptionReturnsEachChoice() {
        int[] buttons = {R.id.make, R.id.upload, R.id.delete, R.id.cancel};
        // Cancel is the only button expected to give RESULT_CANCELED; its result intent still
        // exists but carries no "menu" extra.
        String[] choices = {"make", "upload", "delete", null};
        for (int i = 0; i < buttons.length; i++) {
            // A new MenuOption each time, since every button finishes the activity.
            MenuOption menu = Robolectric.buildActivity(MenuOption.class).setup().get();
            menu.findViewById(buttons[i]).performClick();
            assertTrue(menu.isFinishing());
            assertEquals(choices[i] == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf(menu).getResultCode());
            assertEquals(choices[i], shadowOf(menu).getResultIntent().getStringExtra("menu"));
        }
    }

    /** Answers the last permission request as the system dialog does; a grant is kept. */
    private static void answer(BaseActivity activity, int result) {
        // The grant goes into the application before the callback runs, so permission checks made
        // from within the callback already see it; a denial leaves the permission ungranted.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    }

    /** The next screen opened for a result, past the system's permission dialogs; null if none. */
    private static Intent opened(BaseActivity activity) {
        // Each call takes an intent off the queue of started activities, so permission-dialog
        // intents are consumed and skipped until a real screen or nothing is left.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction()));
        return next == null ? null : next.intent;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the camera button and a choice in the MenuOption it opens; what the profile opens next. */
    private static Intent choose(BaseActivity activity, int choice) {
        // The camera button starts MenuOption for a result; it is built from that same intent and
        // its result passed back unchanged.
        activity.findViewById(R.id.camera).performClick();
        Intent menuIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        MenuOption menu = Robolectric.buildActivity(MenuOption.class, menuIntent).setup().get();
        menu.findViewById(choice).performClick();
        shadowOf(activity).receiveResult(menuIntent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        // Taking the next started intent here removes it from the queue, so a later opened() only
        // sees what the profile starts after that.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }
}
