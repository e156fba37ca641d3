package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors.domain.model;

/**
 * One sponsor of the event: its name and its logo, a drawable resource id.
 */
public class Sponsor {

    private final String name;
    private final int image;

    public Sponsor(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "Sponsor{" +
                "name='" + name + '\'' +
                ", image=" + image +
                '}';
    }
}
