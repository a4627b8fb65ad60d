/*
 * Shows labels as chips from item_label. Each bind stores the Label in the view's tag and picks
 * the click listener by the label's id, so one adapter serves both ordinary labels and the "add"
 * entry.
 */
package ke;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.models.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggested labels shown as chips. Each item view's tag is its Label; a tap goes to the label
 * listener, or to the add listener for the "add new tag" entry (id -11).
 */
public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A label whose id equals this value gets the add listener instead of the label listener.
     */
    private static final int ADD_LABEL_ID = -11;

    private List<Label> labels = new ArrayList<>();
    private View.OnClickListener onLabelClickListener;
    private View.OnClickListener onAddClickListener;

    public void setLabels(List<Label> labels) {
        // The list passed in is kept as is, and the whole list is redrawn after every set.
        this.labels = labels;
        notifyDataSetChanged();
    }

    public void setOnLabelClickListener(View.OnClickListener listener) {
        onLabelClickListener = listener;
    }

    public void setOnAddClickListener(View.OnClickListener listener) {
        onAddClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label, parent, false);
        // The empty anonymous body is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Label label = labels.get(position);
        // The cast requires item_label's root view to be a TextView.
        TextView view = (TextView) holder.itemView;
        view.setText(label.getName());
        view.setTag(label);
        // The listener is set on every bind, so a recycled view never keeps the other kind's
        // listener. A listener set later takes effect only on rows bound after that.
        view.setOnClickListener(label.getId() == ADD_LABEL_ID ? onAddClickListener : onLabelClickListener);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
