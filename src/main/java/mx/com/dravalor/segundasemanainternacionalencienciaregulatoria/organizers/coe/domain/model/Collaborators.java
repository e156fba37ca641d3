/*
 * Holds one collaborator record that Gson fills from JSON with Spanish keys (titulo, nombre,
 * descripcion, foto, adjunto, fecha, descripcione, ecorreo), each mapped by @SerializedName onto
 * an English field name. The getters and setters only read and write those fields, and toString
 * lists all nine values in one string.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model;

import com.google.gson.annotations.SerializedName;

public class Collaborators {

    private String id;
    @SerializedName("titulo")
    private String title;
    @SerializedName("nombre")
    private String name;
    /**
     * The Spanish description comes from the key descripcion, while the English one below comes
     * from descripcione, which differs by one trailing letter, so the two keys must not be
     * swapped.
     */
    @SerializedName("descripcion")
    private String description_es;
    /**
     * Holds only a path or file name: CollaboratorsViewHolder prefixes it with an image host URL
     * and treats null or empty as no photo.
     */
    @SerializedName("foto")
    private String photo;
    @SerializedName("adjunto")
    private String attatch;
    @SerializedName("fecha")
    private String date;
    @SerializedName("descripcione")
    private String description_en;
    @SerializedName("ecorreo")
    private String mail;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription_es() {
        return description_es;
    }

    public void setDescription_es(String description_es) {
        this.description_es = description_es;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAttatch() {
        return attatch;
    }

    public void setAttatch(String attatch) {
        this.attatch = attatch;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    @Override
    public String toString() {
        return "Collaborators{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", description_es='" + description_es + '\'' +
                ", photo='" + photo + '\'' +
                ", attatch='" + attatch + '\'' +
                ", date='" + date + '\'' +
                ", description_en='" + description_en + '\'' +
                ", mail='" + mail + '\'' +
                '}';
    }
}
