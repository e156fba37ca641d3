/*
 * Keeps the signed-in session, notes and presentations on the device by forwarding each call to
 * one SQLite wrapper, which is built from the first Context passed in. Every storage method wraps
 * its work in sqLite.open() and sqLite.close(), so the wrapper's open count is back where it
 * started once the call ends. Read methods release the database before handing results to the
 * caller's callback, and they pick the error or empty-data path from what the query returned. One
 * instance is shared through getInstance until destroyInstance clears it.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local;

import android.content.Context;

import java.util.Collection;
import java.util.Locale;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeleteNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeletePresentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetNotes;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetPresentations;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.SaveNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.UpdateNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.DeletePhoto;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetContacts;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetConversation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetUserData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.UploadPhoto;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.DataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.usecase.GetGallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.AttemptLogin;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.RegisterUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.SendPollData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetCollaboratorsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetPublishUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.GetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.SetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.AddToBriefCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.GetPortraitsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.LoadProgram;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class LocalDataSource implements DataSource {
    /**
     * Shared instance; when it is null, the next getInstance call builds a fresh one from the
     * Context it is given.
     */
    private static LocalDataSource INSTANCE;
    private static final String TAG = "LocalDataSource";
    /**
     * Wrapper that owns the SQLiteDatabase handle; its open() must run before any query, because
     * the handle is only obtained there, and each open() needs a matching close() before the
     * helper is closed.
     */
    private SQLite sqLite;

    // Prevent direct instantiation.
    private LocalDataSource(Context context) {
        // Building the wrapper only creates the helper; no database file is opened until the first
        // sqLite.open().
        sqLite = new SQLite(context);
    }

    /**
     * Returns the cached instance when one exists, so the context argument only matters on the
     * first call or the first call after destroyInstance; for example, getInstance(a) followed by
     * getInstance(b) returns the object built from a both times.
     */
    public static LocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LocalDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * Only drops the cached reference so the next getInstance creates a new LocalDataSource and
     * SQLite wrapper; no database is closed here.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void saveSession(SessionUser user) {
        sqLite.open();
        // insertUserData adds a row and returns its row id, or -1 when SQLiteDatabase.insert
        // fails. Earlier session rows are kept, and selectSessionUser reads only the first row the
        // query yields, so replacing a session depends on destroySession having removed the old
        // row first.
        long insert = sqLite.insertUserData(user);

        Print.d(TAG, String.format(Locale.US, "insert = [%d%n] user data = [%s] ", insert, user.toString()));
        sqLite.close();
    }

    @Override
    public void destroySession() {
        sqLite.open();
        // Empties the session table, which sends the next checkSession or getUserData down the
        // onError path.
        sqLite.deleteUserData();
        sqLite.close();
    }

    @Override
    public void checkSession(UseCase.UseCaseCallback<CheckSession.ResponseValue> callback) {
        sqLite.open();
        SessionUser sessionUser = sqLite.selectSessionUser();
        // The wrapper is closed before the callback runs, so the callback never works with a
        // database this method opened.
        sqLite.close();

        // selectSessionUser returns null only when the session table has no rows; otherwise it
        // copies the column values by position into a new SessionUser.
        if (sessionUser == null) {
            callback.onError();
        } else {
            callback.onSuccess(new CheckSession.ResponseValue(sessionUser));
        }
    }

    @Override
    public void getUserData(GetUserData.RequestValues parameters,
                            UseCase.UseCaseCallback<GetUserData.ResponseValue> callback) {
        sqLite.open();
        // Same lookup as checkSession; the request parameters are not read, so every call reports
        // the same stored session.
        SessionUser sessionUser = sqLite.selectSessionUser();
        sqLite.close();

        if (sessionUser == null) {
            callback.onError();
        } else {
            callback.onSuccess(new GetUserData.ResponseValue(sessionUser));
        }
    }

    @Override
    public void getNotes(GetNotes.RequestValues parameters, LoadNotesCallback callback) {
        sqLite.open();
        // selectAllNotes builds a new list and returns it empty for an empty table, so a table
        // with no rows reaches onNotesLoaded with an empty collection.
        Collection<Note> notes = sqLite.selectAllNotes();
        sqLite.close();

        if (notes == null) {
            callback.onDataNotAvailable();
        } else {
            callback.onNotesLoaded(notes);
        }
    }

    @Override
    public void refreshNotes() {

    }

    @Override
    public void deleteAllNotes() {
        sqLite.open();
        // Removes every note row, whatever its idUsuario value.
        sqLite.deleteAllNotes();
        sqLite.close();
    }

    @Override
    public void saveNotes(Collection<Note> notes) {
        sqLite.open();
        // Inserts one row per note in iteration order and keeps existing rows, so saving the same
        // note twice leaves two rows with the same id, since the table declares no key.
        sqLite.insertNotes(notes);
        sqLite.close();
    }

    @Override
    public void deleteNote(String noteId, UseCase.UseCaseCallback<DeleteNote.ResponseValue> callback) {
        sqLite.open();
        // Deletes every row whose id column equals noteId; when ids repeat, all matching rows are
        // removed.
        sqLite.deleteNote(noteId);
        sqLite.close();
    }

    @Override
    public void saveNote(SaveNote.RequestValues parameters,
                         UseCase.UseCaseCallback<SaveNote.ResponseValue> callback) {
        sqLite.open();
        // Adds a new row for the request's note; an existing row with the same id stays in place.
        sqLite.insertNote(parameters.getNote());
        sqLite.close();
    }

    @Override
    public void updateNote(UpdateNote.RequestValues parameters,
                           UseCase.UseCaseCallback<UpdateNote.ResponseValue> callback) {
        sqLite.open();
        // Rewrites all columns of every row whose id matches the note's id; if no row matches,
        // nothing changes and no row is added.
        sqLite.updateNote(parameters.getNote());
        sqLite.close();
    }

    @Override
    public void getPresentations(GetPresentations.RequestValues parameters, LoadPresentationsCallback callback) {
        sqLite.open();
        // Like selectAllNotes, this returns a new list that is empty when the table is empty, so
        // the rows reach onPresentationsLoaded.
        Collection<Presentation> presentations = sqLite.selectAllPresentations();
        sqLite.close();

        if (presentations == null) {
            callback.onDataNotAvailable();
        } else {
            callback.onPresentationsLoaded(presentations);
        }
    }

    @Override
    public void refreshPresentations() {
    }

    @Override
    public void deleteAllPresentations() {
        sqLite.open();
        // Clears the whole presentation table.
        sqLite.deleteAllPresentations();
        sqLite.close();
    }

    @Override
    public void savePresentations(Collection<Presentation> presentations) {
        sqLite.open();
        // Appends one row per presentation and keeps the rows already there.
        sqLite.insertPresentations(presentations);
        sqLite.close();
    }

    @Override
    public void deletePresentation(DeletePresentation.RequestValues parameters, UseCase.UseCaseCallback<DeletePresentation.ResponseValue> callback) {
        sqLite.open();
        // The row to delete is chosen by the id of the presentation carried in the request, and
        // every row with that id is removed.
        sqLite.deletePresentation(parameters.getPresentation().getId());
        sqLite.close();
    }

    @Override
    public void sendPollData(SendPollData.RequestValues values, SendPollDataCallback callback) {

    }

    @Override
    public void loadProgram(LoadProgram.RequestValues values, LoadProgramCallback callback) {

    }

    @Override
    public void registerUser(RegisterUser.RequestValues parameters, UseCase.UseCaseCallback<RegisterUser.ResponseValue> callback) {

    }

    @Override
    public void attemptLogin(AttemptLogin.RequestValues values, LoginCallback callback) {

    }

    @Override
    public void getPolls(GetPolls.RequestValues parameters, UseCase.UseCaseCallback<GetPolls.ResponseValue> callback) {

    }

    @Override
    public void setPolls(SetPolls.RequestValues parameters, UseCase.UseCaseCallback<SetPolls.ResponseValue> callback) {

    }

    @Override
    public void getPublications(GetPublishUseCase.RequestValues parameters, UseCase.UseCaseCallback<GetPublishUseCase.ResponseValue> callback) {

    }

    @Override
    public void getPortraits(GetPortraitsUseCase.RequestValues parameters, UseCase.UseCaseCallback<GetPortraitsUseCase.ResponseValue> callback) {

    }

    @Override
    public void getCollaborators(GetCollaboratorsUseCase.RequestValues parameters, UseCase.UseCaseCallback<GetCollaboratorsUseCase.ResponseValue> callback) {

    }

    @Override
    public void getContacts(GetContacts.RequestValues parameters, UseCase.UseCaseCallback<GetContacts.ResponseValue> callback) {

    }

    @Override
    public void uploadPhoto(UploadPhoto.RequestValues parameters, UseCase.UseCaseCallback<UploadPhoto.ResponseValue> callback) {

    }

    @Override
    public void deletePhoto(DeletePhoto.RequestValues parameters, UseCase.UseCaseCallback<DeletePhoto.ResponseValue> callback) {

    }

    @Override
    public void getConversation(GetConversation.RequestValues parameters, UseCase.UseCaseCallback<GetConversation.ResponseValue> callback) {

    }

    @Override
    public void addToBriefCase(AddToBriefCase.RequestValues parameters, UseCase.UseCaseCallback<AddToBriefCase.ResponseValue> callback) {

    }

    @Override
    public void getGallery(GetGallery.RequestValues parameters, UseCase.UseCaseCallback<GetGallery.ResponseValue> callback) {

    }
}
