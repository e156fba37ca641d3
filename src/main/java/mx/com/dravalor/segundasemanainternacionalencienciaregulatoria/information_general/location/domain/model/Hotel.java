package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.model;

/**
 * One recommended hotel: its name, address, booking link and the event's booking code, which is
 * empty when the hotel has none.
 */
public class Hotel {

    private final String name;
    private final String location;
    private final String url;
    private final String code;

    public Hotel(String name, String location, String url, String code) {
        this.name = name;
        this.location = location;
        this.url = url;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Hotel{" +
                "name='" + name + '\'' +
                ", location='" + location + '\'' +
                ", url='" + url + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
