/*
 * Offers the channel's genders as a single choice, with the current gender checked.
 */
package fragments;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.models.ChannelSettings;

/** The gender the user is looking for. */
public class GenderFragment extends SelectionListFragment {
    public static GenderFragment newInstance(String gender) {
        return withCurrent(new GenderFragment(), gender);
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        // The same gender strings serve as both displayed names and matched values.
        addList(R.string.tw_looking_for, settings.getGenders(), settings.getGenders(), getCurrent(0), false);
    }
}
