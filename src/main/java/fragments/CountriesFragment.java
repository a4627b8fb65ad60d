/*
 * Lists the channel's countries by display name, with an optional final "anywhere" entry checked
 * when nothing is currently selected.
 */
package fragments;

import android.content.Intent;
import android.widget.ListView;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.selection.ItemsSelectionActivity;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** Countries to meet people from; unless select-all is allowed, a last entry stands for anywhere. */
public class CountriesFragment extends SelectionListFragment {
    public static CountriesFragment newInstance(ArrayList<String> countries) {
        return withCurrent(new CountriesFragment(), countries);
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        List<String> names = new ArrayList<>();
        for (String code : settings.getCountries()) {
            // A locale with an empty language and only a region code yields the country's name in
            // the device's language.
            names.add(new Locale("", code).getDisplayCountry());
        }
        Intent intent = requireActivity().getIntent();
        // The "anywhere" entry is added only when the activity's intent lacks
        // EXTRA_ALLOW_SELECT_ALL.
        boolean withSwitch = intent != null && !intent.hasExtra(ItemsSelectionActivity.EXTRA_ALLOW_SELECT_ALL);
        if (withSwitch) {
            names.add(getString(R.string.tw_countries_anywhere));
        }
        Collection<?> current = (Collection<?>) getCurrent(0);
        // The values passed here are the country codes alone, one fewer than the names when
        // "anywhere" was added, so addList leaves that last entry unchecked.
        ListView list = addList(R.string.tw_countries, names, settings.getCountries(), current, true);
        if (withSwitch) {
            // For example, with codes [IN, NP] and an empty current list there are three names,
            // and index 2 is checked.
            list.setItemChecked(names.size() - 1, current == null || current.isEmpty());
        }
    }
}
