/*
 * Presenter contract: start() begins the presenter's work for its view.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base;

public interface BasePresenter {

    void start();
}
