/*
 * Shows one poll question with five option images that act as a rating scale. render binds a
 * question and the shared listener. A click on an option marks it and every option before it, then
 * reports the question id and the rating to the listener. render must run before any click, since
 * onClick uses the bean and listener it stores.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.adapter.PollAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.model.Poll;

public class PollViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView mQuestion;
    private ImageView mOption1;
    private ImageView mOption2;
    private ImageView mOption3;
    private ImageView mOption4;
    private ImageView mOption5;
    private PollAdapter.OnClickItemListener listener;
    private Poll.QuestionsBean bean;

    public PollViewHolder(View itemView) {
        super(itemView);
        mQuestion = itemView.findViewById(R.id.question);
        mOption1 = itemView.findViewById(R.id.option_1);
        mOption2 = itemView.findViewById(R.id.option_2);
        mOption3 = itemView.findViewById(R.id.option_3);
        mOption4 = itemView.findViewById(R.id.option_4);
        mOption5 = itemView.findViewById(R.id.option_5);
    }

    /**
     * The bean and the listener are stored on every bind because a recycled holder is rebound to
     * other questions. A click always reports the bean bound last. The marks of the row's
     * earlier question are cleared.
     */
    public void render(Poll.QuestionsBean bean, PollAdapter.OnClickItemListener listener) {
        this.bean = bean;
        this.listener = listener;
        mQuestion.setText(bean.getContent());
        mOption1.setOnClickListener(this);
        mOption2.setOnClickListener(this);
        mOption3.setOnClickListener(this);
        mOption4.setOnClickListener(this);
        mOption5.setOnClickListener(this);
        unmarkOptions();
    }

    /**
     * Options are told apart by view id; a click on any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_1:
                configView(1);
                break;
            case R.id.option_2:
                configView(2);
                break;
            case R.id.option_3:
                configView(3);
                break;
            case R.id.option_4:
                configView(4);
                break;
            case R.id.option_5:
                configView(5);
                break;
        }
    }

    /**
     * Clears all marks first, so a lower rating chosen after a higher one shows correctly, then
     * fills the first number options; number is 1 to 5 from onClick, matching the five-element
     * array. For 3, options 1 to 3 show the selected image, 4 and 5 stay unselected, and the
     * listener gets the string "3".
     */
    private void configView(int number) {
        ImageView[] views = unmarkOptions();

        for (int i = 0; i < number; i++) {
            views[i].setImageResource(R.drawable.ic_poll_select);
        }
        listener.onClick(bean.getId(), String.valueOf(number));
    }

    /**
     * Shows every option unselected; returns the five options in order.
     */
    private ImageView[] unmarkOptions() {
        ImageView[] views = {mOption1, mOption2, mOption3, mOption4, mOption5};
        for (ImageView view : views) {
            view.setImageResource(R.drawable.ic_poll_unselect);
        }
        return views;
    }
}
