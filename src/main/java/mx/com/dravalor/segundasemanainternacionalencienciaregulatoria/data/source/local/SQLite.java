package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper over one SQLiteDatabase. open() must run before any query or write, since db is null
 * until then. Use cases run on worker threads while server answers arrive on the main thread, so
 * open() and close() are counted: close() closes the helper, and with it the database, only when
 * every open() has been closed, and db must not be used again until the next open().
 */
public class SQLite {

    private static final String TAG = "SQLite";

    private SQLiteHelper sqLiteHelper;

    private SQLiteDatabase db;

    private int openCount;

    SQLite(Context context) {
        sqLiteHelper = new SQLiteHelper(context);
    }

    public synchronized void open() {
        // The first call creates or upgrades the database file, so it may run
        // SQLiteHelper.onCreate or onUpgrade.
        this.db = sqLiteHelper.getWritableDatabase();
        openCount++;
    }

    public synchronized void close() {
        if (--openCount == 0) {
            sqLiteHelper.close();
        }
    }

    /**
     * Flattens all rows into one list of strings, row after row. For example, 2 rows with columns
     * = 3 give 6 entries. columns must not exceed the cursor's column count. The cursor is closed
     * here.
     */
    List<String> printList(Cursor cursor, int columns) {
        Preconditions.checkNotNull(cursor, "Cursor Can't be null");

        List<String> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {

                do {
                    for (int i = 0; i < columns; i++) {
                        list.add(cursor.getString(i));
                    }

                } while (cursor.moveToNext());
            }
            // Skipped if an IllegalStateException is thrown. In that case the entries read so far
            // are returned.
            cursor.close();
        } catch (IllegalStateException ex) {
            Print.e(TAG, ex.getMessage(), ex.getCause());
        }
        return list;
    }


    /**
     * One JSONObject per row, keyed by column name. The cursor is not closed here and stays with
     * the caller.
     */
    JSONArray printList(Cursor cursor)
            throws JSONException {
        Preconditions.checkNotNull(cursor, "Cursor Can't be null");
        // Process cursor rows
        JSONArray resultSet = new JSONArray();
        if (cursor.moveToFirst()) {
            do {
                JSONObject jsonObject = processRows(cursor);
                resultSet.put(jsonObject);
            } while (cursor.moveToNext());
        }
        return resultSet;
    }


    private JSONObject processRows(Cursor cursor) throws JSONException {
        String value;
        int columnCount = cursor.getColumnCount();
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < columnCount; i++) {
            if (cursor.getColumnName(i) != null) {
                if (cursor.getString(i) != null) {
                    // Every & becomes %26, so "a&b" is stored as "a%26b". A null value becomes an
                    // empty string.
                    value = cursor.getString(i).replace("&", "%26"); // Escapar &
                    jsonObject.put(cursor.getColumnName(i), value);
                } else jsonObject.put(cursor.getColumnName(i), "");
            }
        }
        return jsonObject;
    }

    /**
     * Returns the new row id, or -1 if the insert failed.
     */
    public long insertUserData(SessionUser sessionUser) {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(PersistenceContract.Session.COLUMN_NAME_STATUS, sessionUser.getStatus());
        values.put(PersistenceContract.Session.COLUMN_NAME_ID, sessionUser.getId());
        values.put(PersistenceContract.Session.COLUMN_NAME_TYPE, sessionUser.getType());
        values.put(PersistenceContract.Session.COLUMN_NAME_USER, sessionUser.getUser());
        values.put(PersistenceContract.Session.COLUMN_NAME_NAME, sessionUser.getName());
        values.put(PersistenceContract.Session.COLUMN_NAME_LAST_NAME, sessionUser.getLastName());
        values.put(PersistenceContract.Session.COLUMN_NAME_POLLS, sessionUser.getPolls());
        values.put(PersistenceContract.Session.COLUMN_NAME_COMPANY, sessionUser.getCompany());
        values.put(PersistenceContract.Session.COLUMN_NAME_TOKEN, sessionUser.getToken());
        // Insert the new row, returning the row id of the new row
        return db.insert(PersistenceContract.Session.TABLE_NAME, null, values);
    }

    public void deleteUserData() {
        // Issue SQL statement.
        int result = db.delete(PersistenceContract.Session.TABLE_NAME, null, null);
        Print.d(TAG, String.format(Locale.US, "Table delete [ %s ] result = [ %d ]",
                PersistenceContract.Session.TABLE_NAME, result));
    }


    /**
     * Returns an open cursor over all session rows, and the caller must close it.
     */
    public Cursor selectUserData() {
        return db.query(
                PersistenceContract.Session.TABLE_NAME,   // The table to query
                null,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
    }

    public SessionUser selectSessionUser() {
        SessionUser sessionUser = null;
        // Selects all columns. The indexes below assume the table's creation order.
        Cursor cursor = db.query(
                PersistenceContract.Session.TABLE_NAME,   // The table to query
                null,
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null                   // The sort order
        );

        sessionUser = new SessionUser();
        // Only the first row is read. Any further session rows are ignored.
        if (cursor.moveToFirst()) {
            sessionUser.setStatus(cursor.getString(0));
            sessionUser.setId(cursor.getString(1));
            sessionUser.setType(cursor.getString(2));
            sessionUser.setUser(cursor.getString(3));
            sessionUser.setName(cursor.getString(4));
            sessionUser.setLastName(cursor.getString(5));
            // polls is the only INTEGER column in this table.
            sessionUser.setPolls(cursor.getInt(6));
            sessionUser.setCompany(cursor.getString(7));
            sessionUser.setToken(cursor.getString(8));

            cursor.close();
            return sessionUser;
        } else {
            cursor.close();
            return null;
        }
    }

    public void insertNote(Note note) {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(PersistenceContract.Notes.COLUMN_NAME_ID, note.getId());
        values.put(PersistenceContract.Notes.COLUMN_NAME_ID_USER, note.getIdUser());
        values.put(PersistenceContract.Notes.COLUMN_NAME_TITLE, note.getTitle());
        values.put(PersistenceContract.Notes.COLUMN_NAME_CONTENT, note.getContent());
        values.put(PersistenceContract.Notes.COLUMN_NAME_DATE, note.getDate());
        // Insert the new row, returning the row id of the new row
        long result = db.insert(PersistenceContract.Notes.TABLE_NAME, null, values);
        Print.d(TAG, String.format(Locale.US, "insert note id = [%s] insert = [%d]", note.getId(), result));
    }

    /**
     * Overwrites every column, including id, in all rows whose id equals note.getId(). No row is
     * added when none match.
     */
    public void updateNote(Note note) {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(PersistenceContract.Notes.COLUMN_NAME_ID, note.getId());
        values.put(PersistenceContract.Notes.COLUMN_NAME_ID_USER, note.getIdUser());
        values.put(PersistenceContract.Notes.COLUMN_NAME_TITLE, note.getTitle());
        values.put(PersistenceContract.Notes.COLUMN_NAME_CONTENT, note.getContent());
        values.put(PersistenceContract.Notes.COLUMN_NAME_DATE, note.getDate());
        // Update the row matching the note id
        db.update(PersistenceContract.Notes.TABLE_NAME, values,
                PersistenceContract.Notes.COLUMN_NAME_ID + " = ?", new String[]{String.valueOf(note.getId())});
    }

    /**
     * Each insert commits on its own, so a failure midway leaves the earlier notes stored. result
     * holds only the last row id, and stays 0 for an empty collection.
     */
    public void insertNotes(Collection<Note> notes) {
        long result = 0;
        for (Note note : notes) {
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put(PersistenceContract.Notes.COLUMN_NAME_ID, note.getId());
            values.put(PersistenceContract.Notes.COLUMN_NAME_ID_USER, note.getIdUser());
            values.put(PersistenceContract.Notes.COLUMN_NAME_TITLE, note.getTitle());
            values.put(PersistenceContract.Notes.COLUMN_NAME_CONTENT, note.getContent());
            values.put(PersistenceContract.Notes.COLUMN_NAME_DATE, note.getDate());
            // Insert the new row, returning the row id of the new row
            result = db.insert(PersistenceContract.Notes.TABLE_NAME, null, values);
        }
        Print.d(TAG, String.format(Locale.US, "insert notes size = [%d] insert = [%d]", notes.size(), result));
    }

    /**
     * Columns are read by position: id, idUsuario, titulo, contenido, fecha. An empty table gives
     * an empty list, never null.
     */
    public Collection<Note> selectAllNotes() {
        List<Note> notesList = new LinkedList<Note>();
        String query = "SELECT  * FROM " + PersistenceContract.Notes.TABLE_NAME;
        Cursor cursor = db.rawQuery(query, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Note note = new Note();
                note.setId(cursor.getString(0));
                note.setIdUser(cursor.getString(1));
                note.setTitle(cursor.getString(2));
                note.setContent(cursor.getString(3));
                note.setDate(cursor.getString(4));
                notesList.add(note);
            } while (cursor.moveToNext());

        }
        cursor.close();

        return notesList;
    }

    public void deleteAllNotes() {
        // Issue SQL statement.
        int result = db.delete(PersistenceContract.Notes.TABLE_NAME, null, null);
        Print.d(TAG, String.format(Locale.US, "Table delete [ %s ] result = [ %d ]",
                PersistenceContract.Notes.TABLE_NAME, result));
    }

    public void deleteNote(String noteId) {
        // Issue SQL statement.
        int result = db.delete(PersistenceContract.Notes.TABLE_NAME,
                PersistenceContract.Notes.COLUMN_NAME_ID + " = ?", new String[]{noteId});
        Print.d(TAG, String.format(Locale.US, "delete note [ %s ] result = [ %d ]", noteId, result));
    }

    /**
     * Columns are read by position in creation order, with day, type and status read as int. An
     * empty table gives an empty list.
     */
    public Collection<Presentation> selectAllPresentations() {
        List<Presentation> presentations = new LinkedList<>();
        String query = "SELECT  * FROM " + PersistenceContract.Presentation.TABLE_NAME;
        Cursor cursor = db.rawQuery(query, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Presentation presentation = new Presentation();
                presentation.setId(cursor.getString(0));
                presentation.setDay(cursor.getInt(1));
                presentation.setType(cursor.getInt(2));
                presentation.setTitle(cursor.getString(3));
                presentation.setTitle_en(cursor.getString(4));
                presentation.setContent(cursor.getString(5));
                presentation.setContent_en(cursor.getString(6));
                presentation.setTime(cursor.getString(7));
                presentation.setStatus(cursor.getInt(8));
                presentations.add(presentation);
            } while (cursor.moveToNext());

        }
        cursor.close();

        return presentations;
    }

    public void deleteAllPresentations() {
        // Issue SQL statement.
        int result = db.delete(PersistenceContract.Presentation.TABLE_NAME, null, null);
        Print.d(TAG, String.format(Locale.US, "Table delete [ %s ] result = [ %d ]",
                PersistenceContract.Presentation.TABLE_NAME, result));
    }

    /**
     * Each insert commits separately, as in insertNotes. result keeps only the last row id.
     */
    public void insertPresentations(Collection<Presentation> presentations) {
        long result = 0;
        for (Presentation presentation : presentations) {
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put(PersistenceContract.Presentation.COLUMN_NAME_ID, presentation.getId());
            values.put(PersistenceContract.Presentation.COLUMN_NAME_DAY, presentation.getDay());
            values.put(PersistenceContract.Presentation.COLUMN_NAME_TYPE, presentation.getType());
            values.put(PersistenceContract.Presentation.COLUMN_NAME_TITLE, presentation.getTitle());
            values.put(PersistenceContract.Presentation.COLUMN_NAME_TITLE_EN, presentation.getTitle_en());
            values.put(PersistenceContract.Presentation.COLUMN_NAME_CONTENT, presentation.getContent());
            values.put(PersistenceContract.Presentation.COLUMN_NAME_CONTENT_EN, presentation.getContent_en());
            values.put(PersistenceContract.Presentation.COLUMN_NAME_TIME, presentation.getTime());
            values.put(PersistenceContract.Presentation.COLUMN_NAME_STATUS, presentation.getStatus());
            // Insert the new row, returning the row id of the new row
            result = db.insert(PersistenceContract.Presentation.TABLE_NAME, null, values);
        }
        Print.d(TAG, String.format(Locale.US, "insert presentations size = [%d] insert = [%d]", presentations.size(), result));
    }


    /**
     * Deletes every row whose id equals presentationId.
     */
    public void deletePresentation(String presentationId) {
        // Issue SQL statement.
        int result = db.delete(PersistenceContract.Presentation.TABLE_NAME,
                PersistenceContract.Presentation.COLUMN_NAME_ID + " = ?", new String[]{presentationId});
        Print.d(TAG, String.format(Locale.US, "delete note [ %s ] result = [ %d ]", presentationId, result));
    }

}
