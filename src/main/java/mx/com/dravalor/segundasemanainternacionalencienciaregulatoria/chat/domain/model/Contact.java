package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * One registered attendee in the chat's contact list. Keys are those of the session user.
 */
public class Contact {

    /**
     * The user's id; it also names the user's photo ("id_pic.png") and is what the user's QR code
     * carries.
     */
    @SerializedName(value = "id")
    private String idUser;
    @SerializedName(value = "nombres")
    private String name;
    @SerializedName(value = "apellidos")
    private String lastname;
    @SerializedName(value = "organizacion")
    private String company;
    /**
     * 1 for an active user; the chat lists only those.
     */
    @SerializedName(value = "estatus")
    private int status;

    public String getIdUser() {
        return idUser;
    }

    public String getName() {
        return name;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCompany() {
        return company;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "idUser='" + idUser + '\'' +
                ", name='" + name + '\'' +
                ", lastname='" + lastname + '\'' +
                ", company='" + company + '\'' +
                ", status=" + status +
                '}';
    }
}
