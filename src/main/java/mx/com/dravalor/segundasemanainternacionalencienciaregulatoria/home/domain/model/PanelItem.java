package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.model;

import java.io.Serializable;

/**
 * One panel of a menu grid. image and title are resource ids. Serializable because home hands the
 * chosen panel to BaseActivity as the intent extra "panel_item".
 */
public class PanelItem implements Serializable {

    /**
     * The number the screen's click handler switches on.
     */
    private final int position;
    private final int image;
    private final int title;

    public PanelItem(int position, int image, int title) {
        this.position = position;
        this.image = image;
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "PanelItem{" +
                "position=" + position +
                ", image=" + image +
                ", title=" + title +
                '}';
    }
}
