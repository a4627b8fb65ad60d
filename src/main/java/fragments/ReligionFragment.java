package fragments;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.models.ChannelSettings;

/** Religion and how much it matters, one choice each. */
public class ReligionFragment extends SelectionListFragment {
    public static ReligionFragment newInstance(String religion, String seriousness) {
        return withCurrent(new ReligionFragment(), religion, seriousness);
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        addItems(R.string.tw_religion, settings.getReligions(), getCurrent(0));
        addItems(R.string.tw_religion_seriousness, settings.getReligionSeriousnessLevels(), getCurrent(1));
    }

    /** The seriousness list follows the religion list and its own header. */
    public boolean[] getSeriousnessSelections() {
        // Children: 0 is the religion list, 1 the seriousness header, 2 its list. The first list
        // has no header because its title goes to the activity.
        return getSelections(2);
    }
}
