/*
 * Shows detail sections, each with a heading and a dash-prefixed list of points. update copies in
 * a new list of BulletPoint sections and redraws. getItemHeaderAt gives callers the same trimmed
 * heading text that onBindViewHolder puts on a row.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.BulletPoint;

public class ServiceDetailsAdapter extends RecyclerView.Adapter<ServiceDetailsAdapter.Holder> {

    private ArrayList<BulletPoint> bulletPoints = new ArrayList<>();

    @Override
    public int getItemCount() {
        return bulletPoints.size();
    }

    public String getItemHeaderAt(int position) {
        return bulletPoints.get(position).getTitle().trim();
    }


    /**
     * Null leaves the current sections in place, while an empty list clears them.
     */
    public void update(List<BulletPoint> bulletPoints) {
        if (bulletPoints == null) return;
        this.bulletPoints.clear();
        this.bulletPoints.addAll(bulletPoints);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BulletPoint bulletPoint = bulletPoints.get(position);
        holder.vHeader.setText(bulletPoint.getTitle().trim());
        List<String> points = bulletPoint.getPoints();
        // The description view is reused across rows and filled with append, so it is emptied
        // first; otherwise the previous section's points would remain.
        holder.vDescription.setText("");
        if (points != null && points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                // Points ["Wax", "Tone"] produce "-  Wax\n-  Tone\n". With no points, the text
                // stays empty.
                holder.vDescription.append("-  " + points.get(i) + "\n");
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_bullet_point, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public final TextView vHeader;
        private final TextView vDescription;

        public Holder(View view) {
            super(view);
            vHeader = view.findViewById(R.id.header);
            vDescription = view.findViewById(R.id.description);
        }
    }
}
