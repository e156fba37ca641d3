package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * One publication of the CoE. Keys are the same as those of Collaborators.
 */
public class Publish {

    private String id;
    @SerializedName(value = "titulo")
    private String title;
    @SerializedName(value = "descripcion")
    private String description_es;
    @SerializedName(value = "descripcione")
    private String description_en;
    /**
     * Kept as raw text; no format is enforced here.
     */
    @SerializedName(value = "fecha")
    private String date;

    public String getTitle() {
        return title;
    }

    public String getDescription_es() {
        return description_es;
    }

    public String getDescription_en() {
        return description_en;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "Publish{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
