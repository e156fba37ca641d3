/*
 * Shared constants, all public static final, grouped by use: event and view action codes, API
 * status strings, preference names, locale codes, user data keys, request tags, request path
 * strings, forum ids, finish panel button states and a menu selection key. The class has no
 * methods and no mutable state, so callers read the values directly. Of these, ES and EN are read
 * in SettingsFragment, which compares the current locale with ES and passes one of the two to
 * LanguageHelper.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

/**
 * Class that contains the constants of the application.
 */
public class Constants {

    /**
     * Constants for identify init of events.
     */
    public static final int START = 0;

    /**
     * Constant to define what the action of the view is for update the old data by new.
     */
    public static final int UPDATE = 1;

    /**
     * State validations operations API.
     */
    public static final String STATUS_OK = "ok";
    /**
     * Status values are exact, partly Spanish literals; String.equals against them is
     * case-sensitive, and STATUS_UNREGISTER includes its inner space.
     */
    public static final String STATUS_EXIST = "existe";
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_FAILURE = "fail";
    public static final String STATUS_UNREGISTER = "no registrado";

    /**
     * Constants to identify shared preferences.
     */
    public static final String SHARED = "shared_ssi";
    /**
     * UPLOAD has the same value, upload, as REQUEST_UPLOAD below, so the two cannot be told apart
     * by text alone.
     */
    public static final String SESSION = "session";
    public static final String UPLOAD = "upload";
    public static final String LOCALE = "locale";

    /**
     * Constants to identify locale of languaje.
     */
    public static final String ES = "es";
    /**
     * SettingsFragment shows the Spanish switch only when the locale equals ES; any other value
     * shows the English one.
     */
    public static final String EN = "en";

    /**
     * Constants variable of key's user data.
     */
    public static final String KEY_CODE = "code";
    /**
     * KEY_GALLERY and REQUEST_GALLERY both hold gallery, so a map keyed by values from both groups
     * would treat them as one key.
     */
    public static final String KEY_ID_USER = "id_user";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_FORM = "form";
    public static final String KEY_BRIEFCASE = "briefcase";
    public static final String KEY_NOTE = "notes";
    public static final String KEY_SEMBLANCE = "semblance";
    public static final String KEY_GALLERY = "gallery";
    public static final String KEY_ALL_GALLERY = "allgallery";
    public static final String KEY_MENU = "menu";


    /**
     * Contants for identify tags of list service notication pull.
     */
    public static final String REQUEST_REGISTER_USER = "RegisterUser";
    /**
     * Program requests have separate Spanish and English tags, ending in Es or En, while each
     * other request has a single tag; case differs between tags, for example deleteNote against
     * SaveNote.
     */
    public static final String REQUEST_LOGIN = "Login";
    public static final String REQUEST_ALL_PROGRAM_ES = "AProgramEs";
    public static final String REQUEST_ALL_PROGRAM_EN = "AProgramEn";
    public static final String REQUEST_QUICK_PROGRAM_ES = "QProgramEs";
    public static final String REQUEST_QUICK_PROGRAM_EN = "QProgramEn";
    public static final String REQUEST_COLLABORATORS = "Collaborators";
    public static final String REQUEST_GALLERY = "gallery";
    public static final String REQUEST_CONTACTS = "Contacts";
    public static final String REQUEST_SAVE_NOTE = "SaveNote";
    public static final String REQUEST_GET_NOTES = "Notes";
    public static final String REQUEST_UPDATE_NOTE = "UpdateNote";
    public static final String REQUEST_DELETE_NOTE = "deleteNote";
    public static final String REQUEST_CONVERSATIONS = "Conversation";
    public static final String REQUEST_PORTRAITS = "Portraits";
    public static final String REQUEST_GET_PRESENTATION = "Presentation";
    public static final String REQUEST_PUBLISH = "Publish";
    public static final String REQUEST_DELETE_PRESENTATION = "delete_presentation";
    public static final String REQUEST_GET_POLLS = "Polls";
    public static final String REQUEST_SET_POLLS = "SetPoll";
    public static final String REQUEST_POLL_DATA = "PollData";
    public static final String REQUEST_UPLOAD = "upload";
    public static final String REQUEST_ADD_BRIEFCASE = "addBrief";
    public static final String SERVER_TAG = "REQUEST";

    /**
     * String of URL request.
     */
    public final static String URL_REQUEST_LOGIN = "GET/?source1=validacion&source2=login";
    /**
     * Each path starts with the HTTP method name, then a slash and a query of source1 and source2
     * parameters; URL_REQUEST_CONVERSATIONS uses a single source parameter instead, and
     * URL_REQUEST_UPLOAD gives only source1.
     */
    public final static String URL_REQUEST_REGISTER_USER = "POST/?source1=usuario&source2=registro";
    public final static String URL_REQUEST_CONTACTS = "GET/?source1=usuario&source2=getu";
    public final static String URL_REQUEST_PROGRAM = "GET/?source1=programas&source2=getprogramasdia";
    public final static String URL_REQUEST_GALLERY = "GET/?source1=galerias&source2=getgalerias";
    public final static String URL_REQUEST_COLLABORATORS = "GET/?source1=colaborador&source2=getcolaboradores";
    public final static String URL_REQUEST_CONVERSATIONS = "GET/?source=getconversacion";
    public final static String URL_REQUEST_SAVE_NOTE = "POST/?source1=nota&source2=setnota";
    public final static String URL_REQUEST_GET_NOTES = "GET/?source1=nota&source2=getnotas";
    public final static String URL_REQUEST_UPDATE_NOTE = "POST/?source1=nota&source2=updnota";
    public final static String URL_REQUEST_DELETE_NOTE = "POST/?source1=nota&source2=delnotaid";
    public final static String URL_REQUEST_PORTRAITS = "GET/?source1=semblanza&source2=getsemblanzas";
    public final static String URL_REQUEST_GET_PRESENTATION = "GET/?source1=maletin&source2=getmaletin";
    public final static String URL_REQUEST_PUBLISH = "GET/?source1=publicaciones&source2=getpublicaciones";
    public final static String URL_REQUEST_DELETE_PRESENTATION = "POST/?source1=maletin&source2=delmaletinid";
    public final static String URL_REQUEST_GET_POLLS = "GET/?source1=encuestas&source2=getencuestaidp";
    public final static String URL_REQUEST_SET_POLLS = "POST/?source1=encuesta&source2=setencuestarespuestas";
    public final static String URL_REQUEST_POLL_DATA = "POST/?source1=encuesta&source2=setencus";
    public final static String URL_REQUEST_UPLOAD = "POST/?source1=upload";
    public final static String URL_REQUEST_ADD_BRIEFCASE = "POST/?source1=maletin&source2=setmaletin";

    /**
     * Variables to identify id app forums.
     */
    public static final int FORUM_COMMON = 1;
    /**
     * Forum ids run consecutively from 1 to 3, so none of them equals 0.
     */
    public static final int FORUM_MEDICAL = 2;
    public static final int FORUM_DEVICES = 3;

    /**
     * Variables to identify btn status in panel finish
     */
    public static final String MAKE = "make";
    /**
     * Button states are plain strings compared by value; NO_POLL is an int, 0, kept in this same
     * group.
     */
    public static final String QUICK = "quick";
    public static final String ALL = "all";
    public static final String DELETE = "delete";
    public static final int NO_POLL = 0;

    /**
     * Constant to identify the item selected in menu
     */
    public static final String PANEL_ITEM = "panel_item";
}
