package fragments;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The search distance; a last "no limit" entry, checked when the current distance is not one of
 * the distances.
 */
public class DistanceFragment extends SelectionListFragment {
    public static DistanceFragment newInstance(Integer distance) {
        return withCurrent(new DistanceFragment(), distance);
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        // A copy, so appending null below leaves the settings' list untouched.
        List<Integer> values = new ArrayList<>(settings.getDistances());
        List<String> names = new ArrayList<>();
        for (Integer distance : values) {
            names.add(getString(R.string.tw_distance_km, distance));
        }
        names.add(getString(R.string.tw_no_limit));
        // The null value keeps "no limit" at the same index in names and values.
        values.add(null);
        Object current = getCurrent(0);
        // A current value not offered becomes null and so matches "no limit". With [10, 50] and
        // current 30, "no limit" is checked.
        addList(R.string.tw_distance, names, values, values.contains(current) ? current : null, false);
    }
}
