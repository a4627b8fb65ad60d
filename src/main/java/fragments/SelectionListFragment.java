/*
 * Builds a vertical column of choice lists from the signed-in user's channel settings. Each
 * subclass fills it through addLists, using addList or addItems. The current values travel in the
 * fragment's arguments as one Serializable array that withCurrent stores and getCurrent reads back
 * by index. A later list is preceded by a TextView header, and that header takes a child slot too.
 * getSelections therefore reads the first list at child 0 and a second list at child 2.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mingle.twine.activities.selection.ItemsSelectionActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * A page of ItemsSelectionActivity: choice lists of the signed-in user's channel settings, the
 * current values checked; selections line up index for index with the listed names.
 */
public abstract class SelectionListFragment extends BaseFragment {
    /**
     * Set in createView; addList and getSelections depend on it, so neither can run before the
     * view exists.
     */
    private LinearLayout layout;

    /**
     * The varargs array is stored under the single key "current". For example, withCurrent(f, "x",
     * "y") makes getCurrent(1) return "y".
     */
    protected static <T extends SelectionListFragment> T withCurrent(T fragment, Serializable... current) {
        Bundle args = new Bundle();
        args.putSerializable("current", current);
        fragment.setArguments(args);
        return fragment;
    }

    protected Object getCurrent(int index) {
        // An index beyond the stored array's length throws. A null element passed to withCurrent
        // comes back as null.
        return ((Object[]) requireArguments().getSerializable("current"))[index];
    }

    protected abstract void addLists(ChannelSettings settings);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // Without a signed-in user or channel settings, the layout stays empty and no list is
        // added.
        if (user != null && user.getChannelSettings() != null) {
            addLists(user.getChannelSettings());
        }
        return layout;
    }

    /**
     * The first list's title is the screen's, a later one heads its list. Entry i is checked when
     * values[i] equals current or is in it; names past values stay unchecked.
     */
    protected ListView addList(int title, List<String> names, List<?> values, Object current, boolean multiple) {
        // Only the first list sets the screen title, which requires the host to be an
        // ItemsSelectionActivity; otherwise the cast throws.
        if (layout.getChildCount() == 0) {
            ((ItemsSelectionActivity) requireActivity()).setTitleText(getString(title));
        } else {
            TextView header = new TextView(layout.getContext());
            // Here the title is a string resource id, resolved by TextView.setText(int).
            header.setText(title);
            layout.addView(header);
        }
        ListView list = new ListView(layout.getContext());
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(layout.getContext(), multiple
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        // The loop runs over values, not names, so extra trailing names such as "anywhere" or "no
        // limit" are never checked here.
        for (int i = 0; i < values.size(); i++) {
            // A collection checks every value it contains, while anything else checks the single
            // equal value. For example, current ["hi","ta"] checks both of those rows.
            list.setItemChecked(i, current instanceof Collection
                    ? ((Collection<?>) current).contains(values.get(i)) : Objects.equals(current, values.get(i)));
        }
        // Zero height with weight 1 makes the lists share the column's height equally.
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return list;
    }

    /**
     * Splits each AvailableItem into its displayed name and its matched value, then adds a
     * single-choice list.
     */
    protected void addItems(int title, List<AvailableItem> items, Object current) {
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (AvailableItem item : items) {
            names.add(item.getName());
            values.add(item.getValue());
        }
        addList(title, names, values, current, false);
    }

    /** What is checked in the list that is the layout's child at that position. */
    protected boolean[] getSelections(int child) {
        // The child index counts headers as well as lists, and a child that is not a ListView
        // makes this cast throw.
        ListView list = (ListView) layout.getChildAt(child);
        // The array has one slot per adapter row, including rows beyond the values list.
        boolean[] selections = new boolean[list.getCount()];
        for (int i = 0; i < selections.length; i++) {
            selections[i] = list.isItemChecked(i);
        }
        return selections;
    }

    public boolean[] getSelections() {
        return getSelections(0);
    }
}
