package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Portrait of one speaker. Serializable because the portraits list hands it to SemblanceFragment
 * in a Bundle under the key "semblance".
 */
public class Semblance implements Serializable {

    private String id;
    @SerializedName(value = "nombre")
    private String name;
    @SerializedName(value = "titulo")
    private String title;
    /**
     * Bare file name of the photo; the views put their base address in front of it.
     */
    @SerializedName(value = "foto")
    private String photo;
    @SerializedName(value = "descripcion")
    private String description;
    @SerializedName(value = "descripcione")
    private String description_en;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_en() {
        return description_en;
    }

    @Override
    public String toString() {
        return "Semblance{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", photo='" + photo + '\'' +
                '}';
    }
}
