/*
 * Offers the channel's ethnicities as a single-choice list, with the current value checked.
 */
package fragments;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.models.ChannelSettings;

/** The user's ethnicity. */
public class EthnicityFragment extends SelectionListFragment {
    public static EthnicityFragment newInstance(String ethnicity) {
        return withCurrent(new EthnicityFragment(), ethnicity);
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        // The current value is matched against each item's value, not its name.
        addItems(R.string.tw_ethnicity, settings.getEthnicities(), getCurrent(0));
    }
}
