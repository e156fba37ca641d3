/*
 * View contract that receives its presenter and reports whether it is active.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base;

public interface BaseView<T extends BasePresenter> {


    void setPresenter(T presenter);

    boolean isActive();
}
