/*
 * Models the signed-in user that AttemptLogin receives from the repository's login callback. Gson
 * maps Spanish JSON keys onto the English field names through @SerializedName, for example
 * "usuario" to user and "encuesta" to polls. Unannotated fields such as status, id and token match
 * JSON keys of the same name. Besides the parsed data, the token can be attached later through
 * setToken. The class implements Serializable.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SessionUser implements Serializable{

    private String status;
    private String id;
    @SerializedName(value = "tipo")
    private String type;

    @SerializedName(value = "usuario")
    private String user;

    @SerializedName(value = "nombres")
    private String name;

    @SerializedName(value = "apellidos")
    private String lastName;

    /**
     * Because polls is a primitive int, a response without "encuesta" leaves it at 0 rather than
     * null.
     */
    @SerializedName(value = "encuesta")
    private int polls;

    @SerializedName(value="organizacion")
    private String company;

    @SerializedName(value ="tipo_participante")
    private String typeParticipant;

    @SerializedName(value = "qrcode")
    private String qrCode;

    private String token;

    /**
     * Gson uses this no-argument constructor when parsing, then assigns the fields found in the
     * JSON.
     */
    public SessionUser() {
    }

    /**
     * Sets only status, id, type, user and polls. Name, lastName, company, typeParticipant, qrCode
     * and token stay null.
     */
    public SessionUser(String status, String id, String type, String user, int polls) {
        this.status = status;
        this.id = id;
        this.type = type;
        this.user = user;
        this.polls = polls;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getPolls() {
        return polls;
    }

    public void setPolls(int polls) {
        this.polls = polls;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTypeParticipant() {
        return typeParticipant;
    }

    public void setTypeParticipant(String typeParticipant) {
        this.typeParticipant = typeParticipant;
    }

    public void setToken(String token) { this.token = token; }

    public String getToken() {
        return token;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Reads through the getters and leaves out the token. Every string is quoted except type.
     */
    @Override
    public String toString() {
        return "SessionUser{" +
                "status='" + getStatus() + '\'' +
                ", id='" + getId() + '\'' +
                ", type=" + getType() +
                ", user='" + getUser() + '\'' +
                ", name='" + getName() + '\'' +
                ", lastName='" + getLastName() + '\'' +
                ", polls=" + getPolls() +
                ", company='" + getCompany() + '\'' +
                ", typeParticipant='" + getTypeParticipant() + '\'' +
                ", qrCode='" + getQrCode() + '\'' +
                '}';
    }
}
