package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models;

import com.google.gson.annotations.SerializedName;

/**
 * One talk of the program saved in the user's briefcase. The keys are the columns of the local
 * "maletin" table; title and content have an English copy in the _en fields.
 */
public class Presentation {

    private String id;
    /**
     * Day of the event, 1 to 3, as the day tabs of the briefcase pick it.
     */
    @SerializedName(value = "dia")
    private int day;
    /**
     * 1, 2 or 3 pick the colour of the card, as in the program.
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
    @SerializedName(value = "estatus")
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_en() {
        return content_en;
    }

    public void setContent_en(String content_en) {
        this.content_en = content_en;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Presentation{" +
                "id='" + id + '\'' +
                ", day=" + day +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", title_en='" + title_en + '\'' +
                ", time='" + time + '\'' +
                ", status=" + status +
                '}';
    }
}
