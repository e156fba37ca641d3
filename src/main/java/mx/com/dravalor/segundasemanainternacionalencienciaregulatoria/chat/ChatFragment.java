/*
 * Shows the list of chat contacts and opens a conversation with one of them. Its presenter arrives
 * through setPresenter, so a presenter must be built with this fragment before it starts. onStart
 * asks the presenter to check the session, checkSessionBack then loads the first page, and
 * showContacts receives each page, with later pages requested when the list is scrolled. When a
 * "code" argument matches a contact's user id, the fragment goes straight to that contact's room.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.adapter.AdapterContact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Contact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.profile.ProfileFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.profile.ProfilePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.ScrollLinealRefresh;

public class ChatFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        Contract.View,
        AdapterContact.OnClickContactListener {

    private static final String TAG = "ChatFragment";

    private Contract.Presenter presenter;

    private RecyclerView  recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View mLoading;

    private AdapterContact adapter;
    /**
     * User id taken from the "code" argument; empty means no room is opened automatically.
     */
    private String code ="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.chat_fragment, container, false);

        Bundle b = getArguments();

        if(b != null){
            code = b.getString("code");
        }
        initViews(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is set only through setPresenter (ChatPresenter's constructor calls it), so a
        // presenter has to exist before the fragment starts or this call fails.
        presenter.start();
    }

    private void initViews(View view){
        mLoading       = view.findViewById(R.id.loading);
        refreshLayout  = view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView   = view.findViewById(R.id.contact_list);
        adapter        = new AdapterContact(this);
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Reaching the end of the list asks for the next page, which comes back to showContacts
        // with more set to true.
        recyclerView.addOnScrollListener(new ScrollLinealRefresh() {
            @Override
            public void onLoadMore() {
                Print.i(TAG, "onLoadMore");
                presenter.loadContacts(true);
            }
        });

        // The title, the profile icon and the back action belong to the hosting activity; the chat
        // room screen changes them again and hides the icon.
        BaseActivity baseActivity = (BaseActivity) getActivity();

        if(baseActivity != null){
            TextView title        = baseActivity.findViewById(R.id.title);
            ImageView configIcon = baseActivity.findViewById(R.id.icon_menu_chat);
            configIcon.setVisibility(View.VISIBLE);
            configIcon.setOnClickListener(this);
            title.setText(R.string.title_chat);
            // Back from the contact list leaves chat entirely: it opens HomeActivity and finishes
            // the current activity.
            baseActivity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void checkSessionBack(boolean isSession) {
        if(isSession){
            loadContacts();
        }else{
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if(baseActivity != null){
                baseActivity.showNoSessionDialog();
            }
        }
    }

    @Override
    public void showError(int resMessages) {
        if(isAdded()) {
            FancyToast.makeText(getContext(), getString(resMessages), Toast.LENGTH_SHORT,
                    FancyToast.ERROR, false).show();
            refreshLayout.setRefreshing(false);
            mLoading.setVisibility(View.GONE);
            final BaseActivity baseActivity = (BaseActivity) getActivity();

            if(baseActivity != null){
                baseActivity.showNoConnectionDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadContacts();
                    }
                });
            }
        }
    }


    @Override
    public void showContacts(Collection<Contact> contacts, boolean more) {
        refreshLayout.setRefreshing(false);
        mLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        if(isAdded()) {

            // The presenter drops contacts whose status is not 1, so a page can arrive empty. The
            // next page is then asked for at once: an empty page at offset 0 leads to a request at
            // offset 20.
            if(contacts.isEmpty()){
                presenter.loadContacts(true);
            }

            if(more){
                adapter.addMore(contacts);
            }else {
                adapter.addAll(contacts);
            }
        }

        // With a code, each page is searched for the contact with that user id. A match opens its
        // room and skips the scroll; otherwise the list jumps to its last item.
        if(!code.isEmpty()) {
            for (Contact contact : contacts) {
                if (code.equals(contact.getIdUser())) {
                    navigateToRoom(contact);
                    return;
                }
            }

            recyclerView.scrollToPosition(adapter.getItemCount()-1);
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() ==R.id.icon_menu_chat){
            Fragment newFragment = new ProfileFragment();
            new ProfilePresenter(Injection.provideUseCaseHandler(), (ProfileFragment)newFragment,
                    Injection.provideGetUserDataUseCase(App.getContext()),
                    Injection.provideUploadPhotoCaseUseCase(App.getContext()),
                    Injection.provideDeletePhotoCaseUseCase(App.getContext()));
            App.navigateToView(getActivity().getSupportFragmentManager(), newFragment);
        }

    }

    @Override
    public void onRefresh() {
        loadContacts();
    }

    @Override
    public void onClick(Contact contact) {
        Print.i(TAG, "contact "+contact.toString());
        navigateToRoom(contact);
    }

    private void navigateToRoom(Contact contact){
        if(isAdded()) {
            Fragment newFragment = new ChatRoomFragment();
            Bundle bundle = new Bundle();
            // The room screen reads these two keys: username as its title and id_user as the
            // contact to talk to.
            bundle.putString("username", contact.getName() + " " + contact.getLastname());
            bundle.putString("id_user", contact.getIdUser());
            newFragment.setArguments(bundle);
            // The presenter is not kept here: its constructor calls setPresenter on the room
            // fragment, which holds it.
            new ChatRoomPresenter(Injection.provideUseCaseHandler(), (ChatRoomFragment)newFragment,
                    Injection.provideGetUserDataUseCase(App.getContext()),
                    Injection.provideGetConversationCaseUseCase(App.getContext()));
            App.navigateToView(getActivity().getSupportFragmentManager(), newFragment);
        }
    }

    /**
     * Always asks for the first page and shows the spinner in place of the list until showContacts
     * or showError hides it. It also closes any no-connection dialog, so a retry from that dialog
     * dismisses it.
     */
    private void loadContacts(){
        presenter.loadContacts(false);
        mLoading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        BaseActivity baseActivity = (BaseActivity) getActivity();

        if(baseActivity != null){
            baseActivity.hideNoConnectionDialog();
        }

    }
}
