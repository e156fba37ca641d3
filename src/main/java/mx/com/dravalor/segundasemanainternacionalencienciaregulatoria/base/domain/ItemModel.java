package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.domain;

/**
 * One entry of the drawer menu. image and title are resource ids, color is a colour value.
 */
public class ItemModel {

  /**
   * Menu number, 1 to 13, that BaseActivity.chooseScreen switches on.
   */
  private final int position;
  private final int image;
  private final int title;
  private final int color;

  public ItemModel(int position, int image, int title, int color) {
    this.position = position;
    this.image = image;
    this.title = title;
    this.color = color;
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

  public int getColor() {
    return color;
  }

  @Override
  public String toString() {
    return "ItemModel{" +
        "position=" + position +
        ", image=" + image +
        ", title=" + title +
        ", color=" + color +
        '}';
  }
}
