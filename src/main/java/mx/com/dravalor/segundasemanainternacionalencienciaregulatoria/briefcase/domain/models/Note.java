package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One note of the user's briefcase, as the service sends it and as the notes table keeps it. It is
 * Serializable because the notes list hands it to the editor in a Bundle.
 */
public class Note implements Serializable {

    /**
     * Set from the service's answer when a new note is saved; null until then.
     */
    private String id;
    @SerializedName(value = "idUsuario")
    private String idUser;
    @SerializedName(value = "titulo")
    private String title;
    @SerializedName(value = "contenido")
    private String content;
    @SerializedName(value = "fecha")
    private String date;

    public Note() {
    }

    /**
     * A new note not saved yet: id, idUser and date stay null.
     */
    public Note(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public Note(String id, String idUser, String title, String content, String date) {
        this.id = id;
        this.idUser = idUser;
        this.title = title;
        this.content = content;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "Note{" +
                "id='" + id + '\'' +
                ", idUser='" + idUser + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
