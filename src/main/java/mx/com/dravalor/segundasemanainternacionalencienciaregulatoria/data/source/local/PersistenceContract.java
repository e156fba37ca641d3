/*
 * Names the three local tables and their columns as shared constants. SQLiteHelper builds its
 * CREATE TABLE statements from them, and SQLite uses them for inserts, updates, deletes and where
 * clauses.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local;

import android.provider.BaseColumns;

/**
 * The contract used for the db to save the data locally.
 */
public class PersistenceContract {

    /* Inner class that defines the table contents */

    abstract static class Session implements BaseColumns {
        /**
         * Session columns are listed in the order SQLiteHelper creates them, and selectSessionUser
         * reads them by position 0 to 8, so adding or moving a column means changing both places.
         */
        static final String TABLE_NAME = "session";
        static final String COLUMN_NAME_STATUS = "status";
        static final String COLUMN_NAME_ID = "id";
        static final String COLUMN_NAME_TYPE = "type";
        static final String COLUMN_NAME_USER = "user";
        static final String COLUMN_NAME_NAME = "username";
        static final String COLUMN_NAME_LAST_NAME = "last_name";
        static final String COLUMN_NAME_POLLS = "polls";
        static final String COLUMN_NAME_COMPANY = "company";
        static final String COLUMN_NAME_TOKEN = "token";

    }

    /**
     * selectAllNotes reads these columns back by position 0 to 4, in this order.
     */
    abstract static class Notes implements BaseColumns {
        static final String TABLE_NAME = "notes";
        static final String COLUMN_NAME_ID = "id";
        static final String COLUMN_NAME_ID_USER = "idUsuario";
        static final String COLUMN_NAME_TITLE = "titulo";
        static final String COLUMN_NAME_CONTENT = "contenido";
        static final String COLUMN_NAME_DATE = "fecha";
    }

    /**
     * This table is named maletin; selectAllPresentations reads its nine columns by position 0 to
     * 8 and reads dia, tipo and estatus as integers.
     */
    abstract static class Presentation implements BaseColumns {
        static final String TABLE_NAME = "maletin";
        static final String COLUMN_NAME_ID = "id";
        static final String COLUMN_NAME_DAY = "dia";
        static final String COLUMN_NAME_TYPE = "tipo";
        static final String COLUMN_NAME_TITLE = "titulo";
        static final String COLUMN_NAME_TITLE_EN = "titulo_e";
        static final String COLUMN_NAME_CONTENT = "contenido";
        static final String COLUMN_NAME_CONTENT_EN = "contenido_e";
        static final String COLUMN_NAME_TIME = "hora";
        static final String COLUMN_NAME_STATUS = "estatus";
    }

}
