/*
 * Home screen that lists nine fixed panel entries in the panel_home RecyclerView through
 * PanelAdapter. The activity is its own click listener. A tapped PanelItem is logged and passed to
 * BaseActivity in an extra named panel_item, and the home screen then finishes. Because this
 * instance is then off the stack, HelpFragment's back handler starts a new HomeActivity to return
 * here.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseUnLoginActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.adapter.PanelAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.model.PanelItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class HomeActivity extends BaseUnLoginActivity implements PanelAdapter.OnClickPanelListener {

    /**
     * The lint warning is suppressed because the base class's onCreateView, given the layout, is
     * called here in place of super.onCreate.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs after this call because it looks up panel_home, which must be present in
        // the layout passed here.
        super.onCreateView(savedInstanceState, R.layout.activity_home);

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView(){
        RecyclerView list = findViewById(R.id.panel_home);
        PanelAdapter panel = new PanelAdapter(this, R.layout.row_home);
        panel.onAttachedToRecyclerView(list);
        list.setAdapter(panel);
        // The adapter is filled after setAdapter, and addCollection's notifyDataSetChanged then
        // draws the rows in the attached list.
        panel.addCollection(getPanelData());
    }

    @Override
    public void onClickPanel(PanelItem item) {
        Print.d(getClass().getName(), String.format("item = [%s]", item.toString()));
        Intent i = new Intent(this, BaseActivity.class);
        // putExtra only compiles against an extras overload if PanelItem is Serializable or
        // Parcelable.
        i.putExtra("panel_item", item);
        startActivity(i);
        // Finishing removes the home screen, so it is not left underneath the screen just opened.
        finish();
    }

    public Collection<PanelItem> getPanelData(){
        ArrayList<PanelItem> list = Lists.newArrayList();

        // Ids run from 1 to 9, and list order is display order. Each entry pairs a drawable
        // resource with a title string resource.
        list.add(new PanelItem(1, R.drawable.panel_information_general, R.string.title_information_general));
        list.add(new PanelItem(2, R.drawable.panel_program, R.string.title_program));
        list.add(new PanelItem(3, R.drawable.panel_regulatory_science, R.string.title_regulatory_science));
        list.add(new PanelItem(4, R.drawable.panel_polls, R.string.title_polls));
        list.add(new PanelItem(5, R.drawable.panel_my_briefcase, R.string.title_my_briefcase));
        list.add(new PanelItem(6, R.drawable.panel_chat, R.string.title_chat));
        list.add(new PanelItem(7, R.drawable.panel_organizers, R.string.title_organizers));
        list.add(new PanelItem(8, R.drawable.panel_gallery, R.string.title_gallery));
        list.add(new PanelItem(9, R.drawable.panel_social_network, R.string.title_social_network));

        return list;
    }

}
