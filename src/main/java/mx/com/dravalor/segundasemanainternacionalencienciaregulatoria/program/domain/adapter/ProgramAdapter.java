/*
 * Feeds program rows into a RecyclerView. updateCollection stores the day's full collection and
 * shows all of it, and displayForum then narrows the shown rows to one type taken from that stored
 * collection. Each row is inflated from row_program and bound by ProgramViewHolder.render, which
 * gets the shared listener and the isBrief flag fixed at construction.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.viewholder.ProgramViewHolder;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramViewHolder> {

    private final OnClickItemListener listener;
    private ArrayList<Program> list;
    private final boolean isBrief;
    /**
     * Reference to the last collection passed to updateCollection. displayForum filters from it,
     * so updateCollection must run before displayForum.
     */
    private Collection<Program> mCacheDayProgram;

    public interface OnClickItemListener {
        void onClickItem(View v, Program item);
        void goToURL(String url);
        void addPresentation(Program program);
    }

    public ProgramAdapter(OnClickItemListener listener, boolean isBrief) {
        this.listener = listener;
        this.isBrief = isBrief;
        list = Lists.newArrayList();
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_program, parent, false);
        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        holder.render(list.get(position), listener, isBrief);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateCollection(Collection<Program> programList) {
        mCacheDayProgram = programList;

        int curSize = list.size();
        this.list.clear();
        this.list.addAll(programList);
        // Removal is announced for the old size and insertion for the new one: 3 old rows and 5
        // new ones give removed 0..2, then inserted 0..4.
        notifyItemRangeRemoved(0,curSize);
        notifyItemRangeInserted(0,programList.size());
    }

    public void displayForum(int positionType) {
        ArrayList<Program> forums = new ArrayList<>();
        // Filtering always starts from the stored collection, not the shown list, so switching
        // from one type to another does not lose rows.
        for (Program p: mCacheDayProgram){
            if (p.getType()==positionType)
                forums.add(p);
        }
        this.list.clear();
        this.list.addAll(forums);

        notifyDataSetChanged();
    }
}
