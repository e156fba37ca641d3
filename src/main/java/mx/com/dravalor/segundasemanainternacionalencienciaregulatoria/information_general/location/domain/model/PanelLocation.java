/*
 * Holds one location panel's state: a selected flag, integer ids for its label, map, normal image
 * and active image, and a position number. The view holder passes text to TextView.setText and
 * image or imageActive to setImageResource, so those values are resource ids. status decides which
 * of the two images is drawn. The shown adapter changes only status, through setStatus in
 * updateItem. toString lists every field and is passed to Print.i there before and after the
 * change.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.model;

public class PanelLocation {

    /**
     * True while this panel is the selected one; the adapter keeps at most one item true after
     * updateItem.
     */
    private boolean status;
    private int text;
    private int map;
    private int imageActive;
    private int image;
    private int position;

    public PanelLocation(boolean status, int text, int map, int imageActive, int image, int position) {

        this.status = status;
        this.text = text;
        this.map = map;
        this.imageActive = imageActive;
        this.image = image;
        this.position = position;
    }

    public boolean isStatus() {

        return status;
    }

    public void setStatus(boolean status) {

        this.status = status;
    }

    public int getText() {

        return text;
    }

    public void setText(int text) {

        this.text = text;
    }

    public int getMap() {

        return map;
    }

    public void setMap(int map) {

        this.map = map;
    }

    public int getImageActive() {

        return imageActive;
    }

    public void setImageActive(int imageActive) {

        this.imageActive = imageActive;
    }

    public int getImage() {

        return image;
    }

    public void setImage(int image) {

        this.image = image;
    }

    public int getPosition() {

        return position;
    }

    public void setPosition(int position) {

        this.position = position;
    }

    @Override
    public String toString() {

        return "PanelLocation{" +
                "status=" + status +
                ", text=" + text +
                ", map=" + map +
                ", imageActive=" + imageActive +
                ", image=" + image +
                ", position=" + position +
                '}';
    }
}
