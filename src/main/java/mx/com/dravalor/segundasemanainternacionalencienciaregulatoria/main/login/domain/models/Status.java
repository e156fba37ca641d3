package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models;

/**
 * The service's plain answer to a write: a status word such as "ok" or "existe", and the id of
 * what was created when there is one. Keys match the field names.
 */
public class Status {

    private String status;
    private String id;

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Status{" +
                "status='" + status + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
