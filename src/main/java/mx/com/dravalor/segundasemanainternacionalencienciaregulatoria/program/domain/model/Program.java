package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * One talk of the event's program as the service sends it. Title and content have an English copy
 * in the _en fields.
 */
public class Program {

    private String id;
    /**
     * Day of the event, 1 to 3; the program screen shows one day at a time.
     */
    @SerializedName(value = "dia")
    private int day;
    /**
     * 1, 2 or 3 pick the row colour; any other value is drawn as a time row.
     */
    @SerializedName(value = "tipo")
    private int type;
    @SerializedName(value = "titulo")
    private String title;
    @SerializedName(value = "titulo_e")
    private String title_en;
    @SerializedName(value = "contenido")
    private String content;
    @SerializedName(value = "contenido_e")
    private String content_en;
    @SerializedName(value = "hora")
    private String time;
    /**
     * "1" when the talk has an attachment to offer.
     */
    @SerializedName(value = "estatus")
    private String status;
    /**
     * File name of the attachment, relative to the event's site.
     */
    @SerializedName(value = "adjunto")
    private String attatch;

    public String getId() {
        return id;
    }

    public int getDay() {
        return day;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_en() {
        return title_en;
    }

    public String getContent() {
        return content;
    }

    public String getContent_en() {
        return content_en;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getAttatch() {
        return attatch;
    }

    @Override
    public String toString() {
        return "Program{" +
                "id='" + id + '\'' +
                ", day=" + day +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", title_en='" + title_en + '\'' +
                ", time='" + time + '\'' +
                ", status='" + status + '\'' +
                ", attatch='" + attatch + '\'' +
                '}';
    }
}
