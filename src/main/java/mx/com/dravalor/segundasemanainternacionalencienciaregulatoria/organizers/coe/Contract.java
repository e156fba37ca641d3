/*
 * Pairs a view interface with a presenter interface for each of the publish and collaborators
 * screens. Views receive their presenter through BaseView's setPresenter, and they receive results
 * through showError or a data method. Only the collaborators presenter adds a method,
 * addCollaborators, for paging.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Collaborators;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Publish;

public interface Contract {

    interface PublishView extends BaseView<PublishPresenter> {
        /**
         * The message is a string resource id; the presenters pass R.string.default_error.
         */
        void showError(int message);
        void updatePublish(Collection<Publish> publishes);
    }

    interface PublishPresenter extends BasePresenter{
    }

    interface CollaboratorsView extends BaseView<CollaboratorsPresenter> {
        void showError(int message);
        /**
         * As CollaboratorsPresenter calls it, more is true for a load-more page and false for a
         * fresh first page from start.
         */
        void showCollaborators(Collection<Collaborators> items, boolean more);
    }

    interface CollaboratorsPresenter extends BasePresenter{
        void addCollaborators();
    }

}
