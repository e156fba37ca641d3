/*
 * Presenter for the home contract that only stores its view, and its start method does nothing.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home;

public class HomePresenter implements Contract.Presenter {

    private final Contract.View view;

    public HomePresenter(Contract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
    }


}
