/*
 * Shows a list of question and answer rows, reading the list from the callback on every count and
 * bind instead of keeping a copy. Each holder starts with its answer hidden, and tapping the
 * question or the arrow flips the answer's visibility and swaps the arrow icon. Expansion lives
 * only in the holder's views, and binding sets just the two texts, so a reused holder keeps
 * whatever expanded state it last had.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroFaq;

public class CashKaroFaqsAdapter extends RecyclerView.Adapter<CashKaroFaqsAdapter.Holder> {

    /**
     * Supplies the live list. Count and bind must see the same list, so the host has to notify the
     * adapter after it changes the list.
     */
    public interface Callback {

        List<CashKaroFaq> getFaqs();
    }

    private final Callback mCallback;

    public CashKaroFaqsAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getFaqs().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CashKaroFaq cashKaroFaq = mCallback.getFaqs().get(position);
        holder.vQuestion.setText(cashKaroFaq.getQuestion());
        holder.vAnswer.setText(cashKaroFaq.getAnswer());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cash_karo_faq, parent, false);
        return new Holder(v);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView vQuestion;
        private final TextView vAnswer;
        private final AppCompatImageView vArrow;

        public Holder(View itemView) {
            super(itemView);
            vQuestion = itemView.findViewById(R.id.question);
            vAnswer = itemView.findViewById(R.id.answer);
            vArrow = itemView.findViewById(R.id.arrow);
            // Hidden once per holder rather than on each bind, so collapsed is only the starting
            // state.
            vAnswer.setVisibility(View.GONE);
            vArrow.setOnClickListener(this);
            vQuestion.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vArrow || v == vQuestion) {
                // The toggle is decided by the answer's current visibility, so a second tap
                // reverses the first.
                if (vAnswer.getVisibility() == View.VISIBLE) {
                    vAnswer.setVisibility(View.GONE);
                    vArrow.setImageResource(R.drawable.arrow_down);
                } else {
                    vArrow.setImageResource(R.drawable.arrow_up);
                    vAnswer.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
