/*
 * Hosts every screen reached from the side drawer inside one activity. onCreate applies the theme,
 * locale, toolbar and views, then opens the screen named by a "panel_item" PanelItem in the
 * launching intent, if there is one. chooseScreen turns a position from 1 to 13 into a fragment,
 * wires a presenter for some of them and hands it to App.navigateToView; getMenu builds the drawer
 * entries with those same positions, and a tap returns through onClickItem. Fragments drive the
 * no-session and no-connection overlays and may take over back handling through setBackListener.
 * Leaving goes to HomeActivity or LoginActivity and finishes this activity.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.about.AboutFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.domain.DrawerAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.domain.ItemModel;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.BriefcaseFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.BriefcasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.ChatFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.ChatPresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.GalleryFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.GalleryPresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.help.HelpFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.model.PanelItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.InformationFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.LoginActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.OrganizersFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.CoEFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.PollsFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.PollsPresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.ProgramFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.ProgramPresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.regulatory_science.ScienceFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.settings.SettingsFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.social_networks.SocialNetFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class BaseActivity extends AppCompatActivity implements
        DrawerAdapter.OnClickItemListener {

    private static final String TAG = "BaseActivity";

    /**
     * Go-back button on the no-session overlay; its click listener starts as goHome and is
     * replaced by showNoSessionDialog(listener).
     */
    private Button mButtonGoBack;
    private DrawerLayout mDrawerLayout;
    /**
     * Null until a fragment calls setBackListener; while null, back falls through to the default
     * handling plus goHome.
     */
    private OnBackListener backListener;
    /**
     * Overlay shown when there is no session; it holds the login and go-back buttons.
     */
    private View mNoSessionDialog;
    /**
     * Overlay shown when there is no connection; showNoConnectionDialog(listener) puts its click
     * listener on this whole view.
     */
    private View mNoConnection;
    private ImageView mNotes, mButtonOK, mOptionsChat, mIconBack;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with AppTheme's
        // attributes.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_base);
        // Refreshes LanguageHelper.locale and applies it to this activity's resources, so strings
        // looked up after this point come from that locale.
        LanguageHelper.checkLocale();
        LanguageHelper.setLocale(getResources(), LanguageHelper.locale);

        initToolbar();
        initView();

        // This runs after initView because chooseScreen writes to mNotes, mButtonOK, mOptionsChat
        // and mTitle, which initView fills; before that they are null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key gives null, so an intent with extras but no panel item leaves the
            // screen as the bare layout.
            PanelItem panelItem = (PanelItem) extras.getSerializable("panel_item");
            if (panelItem != null) {
                Print.d(TAG, "llego a bundle " + panelItem.toString());
                chooseScreen(panelItem.getTitle(), panelItem.getPosition());
            }
        }
    }

    /**
     * Opens the screen for a drawer position with the given title resource. It first stores a new
     * PanelItem under "panel_item" in this activity's intent, the same key onCreate reads, so the
     * intent always names the screen now showing. For example, position 5 stores PanelItem(5,
     * ic_menu, title_my_briefcase) and opens BriefcaseFragment.
     */
    private void chooseScreen(int title, int position) {
        PanelItem panelItem = new PanelItem(position, R.drawable.ic_menu, title);
        getIntent().putExtra("panel_item", panelItem);
        // Every screen starts with the notes, OK and chat-menu toolbar icons hidden.
        mNotes.setVisibility(View.GONE);
        mButtonOK.setVisibility(View.GONE);
        mOptionsChat.setVisibility(View.GONE);
        mTitle.setText(title);
        Fragment fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The case numbers match the positions given in getMenu. Any other value, such as 0 or 14,
        // falls to the default and opens HelpFragment, the same screen as 12.
        switch (position) {
            case 1: {
                fragment = new InformationFragment();
                break;
            }
            case 2: {
                fragment = new ProgramFragment();
                // The presenter is not kept in a field here; the fragment is passed to it as its
                // view, along with the use cases built by Injection from the application context.
                new ProgramPresenter(
                        Injection.provideUseCaseHandler(),
                        (ProgramFragment) fragment,
                        Injection.provideCheckSessionUseCase(App.getContext()),
                        Injection.provideLoadProgramUseCase(App.getContext()),
                        Injection.provideAddToBriefCaseUseCase(App.getContext())
                );
                break;
            }
            case 3: {
                fragment = new ScienceFragment();
                break;
            }
            case 4: {
                fragment = new PollsFragment();
                new PollsPresenter(
                        Injection.provideUseCaseHandler(),
                        (PollsFragment) fragment,
                        Injection.provideCheckSessionUseCase(App.getContext()),
                        Injection.provideGetPollsCaseUseCase(App.getContext()),
                        Injection.provideSetPollsCaseUseCase(App.getContext())
                );
                break;
            }
            case 5: {
                fragment = new BriefcaseFragment();
                new BriefcasePresenter(
                        Injection.provideUseCaseHandler(),
                        (BriefcaseFragment) fragment,
                        Injection.provideCheckSessionUseCase(App.getContext()),
                        Injection.provideGetPresentationsUseCase(App.getContext()),
                        Injection.provideDeletePresentationUseCase(App.getContext()));
                break;
            }
            case 6: {
                fragment = new ChatFragment();
                new ChatPresenter(
                        Injection.provideUseCaseHandler(),
                        (ChatFragment) fragment,
                        Injection.provideCheckSessionUseCase(App.getContext()),
                        Injection.provideGetContactsUseCase(App.getContext())
                );
                break;
            }
            case 7: {
                fragment = new OrganizersFragment();
                break;
            }
            case 8: {
                fragment = new GalleryFragment();
                // Unlike the program, polls, briefcase and chat presenters, the gallery presenter
                // is given no session-check use case.
                new GalleryPresenter(
                        Injection.provideUseCaseHandler(),
                        (GalleryFragment) fragment,
                        Injection.provideGetGalleryCaseUseCase(App.getContext())
                );
                break;
            }
            case 9: {
                fragment = new SocialNetFragment();
                break;
            }
            case 10: {
                fragment = new CoEFragment();
                break;
            }
            case 11: {
                fragment = new SettingsFragment();
                break;
            }
            case 12: {
                fragment = new HelpFragment();
                break;
            }
            case 13: {
                fragment = new AboutFragment();
                break;
            }
            default: {
                fragment = new HelpFragment();
            }
        }

        // A new fragment instance is built on every call, even when the same position is already
        // on screen.
        App.navigateToView(
                fragmentManager,
                fragment
        );
    }

    /**
     * Looks up the overlays, toolbar icons and drawer views, and wires their click actions. It
     * must run before chooseScreen or any of the show and hide methods, since those use the fields
     * set here.
     */
    private void initView() {
        mNoSessionDialog = findViewById(R.id.content_no_session);
        mNoConnection = findViewById(R.id.content_no_internet);
        final Button buttonLogin = findViewById(R.id.button_login);
        mButtonGoBack = findViewById(R.id.button_go_back);
        mNotes = findViewById(R.id.icon_notes);
        mButtonOK = findViewById(R.id.icon_ok);
        mOptionsChat = findViewById(R.id.icon_menu_chat);
        mTitle = findViewById(R.id.title);
        mIconBack = findViewById(R.id.icon_back);
        // The toolbar back icon starts by acting like system back; setBackListener later points it
        // straight at the fragment's listener.
        mIconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDrawerLayout = findViewById(R.id.drawer_layout);
        View vNavigationViewHeader = findViewById(R.id.vNavigationViewHeader);
        // The menu list is looked up inside the drawer layout rather than across the whole
        // activity.
        RecyclerView rvItemList = mDrawerLayout.findViewById(R.id.item_list);

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        getApplicationContext(),
                        LoginActivity.class));
                // Finishing keeps this activity from staying under the login screen.
                finish();
            }
        });
        // Default go-back action for the no-session overlay; showNoSessionDialog(listener)
        // replaces it for the rest of this activity's life.
        mButtonGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });

        // Tapping the drawer header also leaves for HomeActivity.
        vNavigationViewHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });

        // This activity is passed as the adapter's item listener, so a tap on a drawer entry
        // arrives in onClickItem.
        DrawerAdapter drawerAdapter = new DrawerAdapter(this);
        drawerAdapter.onAttachedToRecyclerView(rvItemList);
        rvItemList.setAdapter(drawerAdapter);
        // The drawer receives the 13 entries from getMenu after the adapter has been set on the
        // list.
        drawerAdapter.addCollection(getMenu());
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        ActionBar toolbarActionBar = getSupportActionBar();
        toolbarActionBar.setDisplayHomeAsUpEnabled(true);
        // The up indicator is replaced by the menu icon, and its taps reach onOptionsItemSelected
        // as android.R.id.home.
        toolbarActionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The drawer opens from the start edge, which is the left in left-to-right
                // layouts.
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickItem(ItemModel model) {
        // The drawer is closed before the switch, so the new screen is not left hidden behind it.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        Print.d(TAG, "Item pressed " + model.toString());
        // Hides the overlays left by the previous screen so they do not cover the new one.
        hideNoSessionDialog();
        hideNoConnectionDialog();
        // For example, the About entry passes position 13 and title_about, which opens
        // AboutFragment with that title in the toolbar.
        chooseScreen(model.getTitle(), model.getPosition());
    }

    /**
     * Builds the drawer entries in display order. Positions 1 to 13 correspond one to one with the
     * cases in chooseScreen, so adding an entry needs a matching case there. The first ten entries
     * share colorMenu, while settings, help and about each have their own colour.
     */
    public Collection<ItemModel> getMenu() {
        ArrayList<ItemModel> items = Lists.newArrayList();
        items.add(
                new ItemModel(
                        1,
                        R.drawable.ic_menu_informacion_general,
                        R.string.title_information_general,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        2,
                        R.drawable.ic_menu_programa,
                        R.string.title_program,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        3,
                        R.drawable.ic_menu_ciencia_regulatoria,
                        R.string.title_regulatory_science,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        4,
                        R.drawable.ic_menu_encuestas,
                        R.string.title_polls,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        5,
                        R.drawable.ic_menu_maletin,
                        R.string.title_my_briefcase,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        6,
                        R.drawable.ic_menu_chat,
                        R.string.title_chat,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        7,
                        R.drawable.ic_menu_organizadores,
                        R.string.title_organizers,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        8,
                        R.drawable.ic_menu_galeria,
                        R.string.title_gallery,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        9,
                        R.drawable.ic_menu_redes_sociales,
                        R.string.title_social_network,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        10,
                        R.drawable.ic_menu_coe,
                        R.string.title_coe,
                        getResources().getColor(R.color.colorMenu)));
        items.add(
                new ItemModel(
                        11,
                        R.drawable.ic_menu_configuracion,
                        R.string.title_configuration,
                        getResources().getColor(R.color.colorMenu2)));
        items.add(
                new ItemModel(
                        12,
                        R.drawable.ic_menu_ayuda,
                        R.string.title_help,
                        getResources().getColor(R.color.colorMenu3)));
        items.add(
                new ItemModel(
                        13,
                        R.drawable.ic_menu_acerca,
                        R.string.title_about,
                        getResources().getColor(R.color.colorMenu4)));
        return items;
    }

    /**
     * Fragments ask through App.mayRequestPermissions, which asks as this activity; the answer is
     * handed on to the fragment on screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fragment currently in frame_container receives the result; if the container is
        // empty, nothing else gets it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // With no listener, the default back handling runs first and then goHome opens
        // HomeActivity and finishes. Once a fragment has set a listener, back goes only to that
        // listener.
        if (backListener == null) {
            super.onBackPressed();
            goHome();
        } else {
            backListener.onClick();
        }
    }

    /**
     * Finishing after the start keeps this activity off the back stack under HomeActivity.
     */
    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    public void hideNoSessionDialog() {
        mNoSessionDialog.setVisibility(View.GONE);
    }

    public void hideNoConnectionDialog() {
        mNoConnection.setVisibility(View.GONE);
    }

    public void showNoConnectionDialog() {
        mNoConnection.setVisibility(View.VISIBLE);
    }

    public void showNoSessionDialog() {
        mNoSessionDialog.setVisibility(View.VISIBLE);
    }

    /**
     * When disappear is true, the overlay's go-back button is rewired to just hide the overlay.
     * When it is false, the overlay shows with whatever listener that button already has.
     */
    public void showNoSessionDialog(boolean disappear) {
        if (disappear)
            showNoSessionDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNoSessionDialog();
                }
            });
        else
            showNoSessionDialog();
    }

    /**
     * When disappear is true, a tap anywhere on the no-connection overlay hides it. When it is
     * false, the overlay keeps its current listener.
     */
    public void showNoConnectionDialog(boolean disappear) {
        if (disappear)
            showNoConnectionDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNoConnectionDialog();
                }
            });
        else
            showNoConnectionDialog();
    }


    /**
     * The listener goes on the whole overlay view, so a tap anywhere on it runs the listener.
     */
    public void showNoConnectionDialog(View.OnClickListener listener) {
        showNoConnectionDialog();
        mNoConnection.setOnClickListener(listener);
    }

    /**
     * Only the go-back button takes this listener, which replaces its goHome action; the login
     * button keeps opening LoginActivity.
     */
    public void showNoSessionDialog(View.OnClickListener listener) {
        showNoSessionDialog();
        mButtonGoBack.setOnClickListener(listener);
    }

    /**
     * The listener is used both by system back, through onBackPressed, and by the toolbar back
     * icon. The icon calls it directly, so it is expected to be non-null.
     */
    public void setBackListener(final OnBackListener listener) {
        backListener = listener;
        mIconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared Repository instance is dropped each time this activity is destroyed,
        // including when it finishes to go home or to login.
        Repository.destroyInstance();
    }

    /**
     * A callback a fragment supplies to take over both the system back press and the toolbar back
     * icon.
     */
    public interface OnBackListener {
        void onClick();
    }
}
