/*
 * Lists LanguageList's codes by display name as a multiple choice, with each code in the current
 * collection checked.
 */
package fragments;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import utils.LanguageList;

/** The languages the user speaks, lined up with LanguageList's codes. */
public class LanguagesFragment extends SelectionListFragment {
    public static LanguagesFragment newInstance(ArrayList<String> languages) {
        return withCurrent(new LanguagesFragment(), languages);
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        List<String> codes = Arrays.asList(LanguageList.getLanguageCodes());
        List<String> names = new ArrayList<>();
        for (String code : codes) {
            // The name comes out in the device's default language, so the same code can read
            // differently from one phone to another.
            names.add(new Locale(code).getDisplayLanguage());
        }
        // The codes, not the names, are matched against the current collection.
        addList(R.string.tw_languages, names, codes, getCurrent(0), true);
    }
}
