package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models;

import android.util.Patterns;

/**
 * Data of the registration form. The setters of required fields keep the trimmed text and answer
 * whether it is empty, so the form can stop at the first empty one.
 */
public class RegisterItem {

    private String name;
    private String lastName;
    private String mail;
    private String company;
    /**
     * The form asks for no password and no user type, so these keep their defaults.
     */
    private String password;
    private int type;

    /**
     * @return true when the name is empty.
     */
    public boolean setName(String name) {
        this.name = name.trim();
        return this.name.isEmpty();
    }

    /**
     * @return true when the last name is empty.
     */
    public boolean setLastName(String lastName) {
        this.lastName = lastName.trim();
        return this.lastName.isEmpty();
    }

    /**
     * @return true when the mail is empty. Its format is checked apart, by isValidMail.
     */
    public boolean setMail(String mail) {
        this.mail = mail.trim();
        return this.mail.isEmpty();
    }

    public void setCompany(String company) {
        this.company = company.trim();
    }

    public boolean isValidMail() {
        return mail != null && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMail() {
        return mail;
    }

    public String getCompany() {
        return company;
    }

    public String getPassword() {
        return password;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "RegisterItem{" +
                "name='" + name + '\'' +
                ", lastName='" + lastName + '\'' +
                ", mail='" + mail + '\'' +
                ", company='" + company + '\'' +
                ", type=" + type +
                '}';
    }
}
