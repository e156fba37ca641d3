/*
 * Creates and versions the database file behind SQLite. The Android helper opens the file on
 * demand, runs onCreate when the file does not exist yet, and runs onUpgrade when the stored
 * version is lower than DATABASE_VERSION. Table definitions are assembled from the
 * PersistenceContract names, and an upgrade discards all three tables and their rows before
 * creating them again.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

/**
 * This is a Helper class to manage database creation and version management.
 * It provides methods to open, create, upgrade and close the database.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String TAG = "SQLiteHelper";

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 11;

    /**
     * Type fragments start with a space, so concatenation produces text such as "status TEXT".
     */
    private static final String TEXT_TYPE = " TEXT";

    private static final String INTEGER_TYPE = " INTEGER";

    private static final String PRIMARY_KEY = " PRIMARY KEY";

    private static final String COMMA_SEP = ",";

    /**
     * IF NOT EXISTS turns each create statement into a no-op when the table already exists, and IF
     * EXISTS lets the drops run even when a table is missing.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";

    private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";



    /**
     * The column order here fixes the positions that selectSessionUser reads; polls is the only
     * INTEGER column and is read with getInt.
     */
    private String SQL_CREATE_LOGIN_USERS =
            CREATE_TABLE + PersistenceContract.Session.TABLE_NAME + " (" +
                    PersistenceContract.Session.COLUMN_NAME_STATUS + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Session.COLUMN_NAME_ID + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Session.COLUMN_NAME_TYPE + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Session.COLUMN_NAME_USER + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Session.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Session.COLUMN_NAME_LAST_NAME + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Session.COLUMN_NAME_POLLS + INTEGER_TYPE + COMMA_SEP +
                    PersistenceContract.Session.COLUMN_NAME_COMPANY + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Session.COLUMN_NAME_TOKEN + TEXT_TYPE +
                    " )";
    /**
     * Neither this table nor the others declares a key, so an insert never fails on a repeated id
     * and each insert adds a row.
     */
    private String SQL_CREATE_NOTES =
            CREATE_TABLE + PersistenceContract.Notes.TABLE_NAME + " (" +
                    PersistenceContract.Notes.COLUMN_NAME_ID + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Notes.COLUMN_NAME_ID_USER + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Notes.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Notes.COLUMN_NAME_CONTENT + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Notes.COLUMN_NAME_DATE + TEXT_TYPE +
                    ")";

    private String SQL_CREATE_PRESENTATION =
            CREATE_TABLE + PersistenceContract.Presentation.TABLE_NAME + " (" +
                    PersistenceContract.Presentation.COLUMN_NAME_ID + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Presentation.COLUMN_NAME_DAY + INTEGER_TYPE + COMMA_SEP +
                    PersistenceContract.Presentation.COLUMN_NAME_TYPE + INTEGER_TYPE + COMMA_SEP +
                    PersistenceContract.Presentation.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Presentation.COLUMN_NAME_TITLE_EN + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Presentation.COLUMN_NAME_CONTENT + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Presentation.COLUMN_NAME_CONTENT_EN + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Presentation.COLUMN_NAME_TIME + TEXT_TYPE + COMMA_SEP +
                    PersistenceContract.Presentation.COLUMN_NAME_STATUS + INTEGER_TYPE +
                    ")";

    /**
     * The first getWritableDatabase call, made through SQLite.open(), opens this file and triggers
     * onCreate or onUpgrade as needed; the null factory selects the default cursor.
     */
    SQLiteHelper(Context context) {
        super(context, "cofepris.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Print.d(TAG, "onCreate create all tables");
        // Creates the session, notes and presentation tables in turn, for a file that has no
        // schema yet.
        db.execSQL(SQL_CREATE_LOGIN_USERS);
        db.execSQL(SQL_CREATE_NOTES);
        db.execSQL(SQL_CREATE_PRESENTATION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The helper calls onUpgrade only when the stored version is below DATABASE_VERSION, so
        // this check holds on every call. For example, a file at version 10 opened by this code at
        // 11 loses its session, notes and presentation rows, and checkSession then reports no
        // session.
        if (newVersion > oldVersion) {
            Print.d(TAG, "onUpgrade delete all tables");

            // Drop older table if existed

            db.execSQL(DROP_TABLE + PersistenceContract.Session.TABLE_NAME);

            db.execSQL(DROP_TABLE + PersistenceContract.Notes.TABLE_NAME);

            db.execSQL(DROP_TABLE + PersistenceContract.Presentation.TABLE_NAME);

            // Create tables again

            Print.d(TAG, "onUpgrade create all tables");

            // Uses the same statements as onCreate, so a fresh install and an upgraded one end up
            // with identical tables.
            db.execSQL(SQL_CREATE_LOGIN_USERS);
            db.execSQL(SQL_CREATE_NOTES);
            db.execSQL(SQL_CREATE_PRESENTATION);
        }
    }

}
