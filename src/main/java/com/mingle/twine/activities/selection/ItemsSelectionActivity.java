/*
 * Lets the user pick one profile filter (religion with seriousness, looking-for gender, distance,
 * countries, ethnicity or spoken languages) and returns the pick through the activity result.
 * onCreateContent reads EXTRA_TYPE from the starting intent and places the matching fragment,
 * seeded with the current value, into layoutContent. On back, saveSelectionResult reads that
 * fragment's boolean selection array and maps the checked positions onto the current user's
 * channel-settings lists, or onto the language code list. It then sets RESULT_OK with EXTRA_TYPE
 * and the matching EXTRA_NEW_* extra before the activity closes. Each mapping relies on position i
 * of a selection array lining up with position i of the list it reads from.
 */
package com.mingle.twine.activities.selection;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.BaseActivity;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import fragments.CountriesFragment;
import fragments.DistanceFragment;
import fragments.EthnicityFragment;
import fragments.GenderFragment;
import fragments.LanguagesFragment;
import fragments.ReligionFragment;

import java.util.ArrayList;
import java.util.List;

import com.mingle.twine.data.UserDataManager;

import databinding.ItemsSelectionActivityBinding;

import utils.LanguageList;

public class ItemsSelectionActivity extends BaseActivity {
    /**
     * Every key is a fixed prefix, the class name and a suffix. EXTRA_TYPE is read from the
     * starting intent and echoed back in the result.
     */
    public static final String EXTRA_TYPE = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_TYPE";

    public static final String EXTRA_ALLOW_SELECT_ALL = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_ALLOW_SELECT_ALL";

    /**
     * Keys carrying the current value that seeds the fragment, read in onCreateContent.
     */
    public static final String EXTRA_CURRENT_RELIGION = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION";
    public static final String EXTRA_CURRENT_RELIGION_SERIOUSNESS = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION_SERIOUSNESS";
    public static final String EXTRA_CURRENT_LOOKING_FOR_GENDER = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_GENDER";
    public static final String EXTRA_CURRENT_LOOKING_FOR_DISTANCE = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_DISTANCE";
    public static final String EXTRA_CURRENT_LOOKING_FOR_COUNTRIES = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_COUNTRIES";
    public static final String EXTRA_CURRENT_ETHNICITY = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_ETHNICITY";
    public static final String EXTRA_CURRENT_USER_SPEAK_LANGUAGES = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_USER_SPEAK_LANGUAGES";

    /**
     * Keys carrying the user's new choice in the result intent, written in saveSelectionResult.
     */
    public static final String EXTRA_NEW_RELIGION = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION";
    public static final String EXTRA_NEW_RELIGION_SERIOUSNESS = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION_SERIOUSNESS";
    public static final String EXTRA_NEW_LOOKING_FOR_GENDER = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_GENDER";
    public static final String EXTRA_NEW_LOOKING_FOR_DISTANCE = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_DISTANCE";
    public static final String EXTRA_NEW_LOOKING_FOR_COUNTRIES = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_COUNTRIES";
    public static final String EXTRA_NEW_ETHNICITY = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_ETHNICITY";
    public static final String EXTRA_NEW_USER_SPEAK_LANGUAGES = "com.innovate.IndiaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_USER_SPEAK_LANGUAGES";

    private ItemsSelectionActivityBinding binding;

    /**
     * Set from EXTRA_TYPE: 1 religion, 2 gender, 4 distance, 5 countries, 6 ethnicity, 7
     * languages. Any other value, or no extras at all, shows no fragment.
     */
    private int selectedType;

    private void saveSelectionResult() {

        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.layoutContent);
        User currentUser = UserDataManager.INSTANCE
                .getCurrentUser();

        // If there is no fragment, no user or no channel settings, setResult is never called and
        // the caller gets the default RESULT_CANCELED with no data. The same happens in the
        // single-choice branches when nothing is checked.
        if (fragment != null && currentUser != null && currentUser.getChannelSettings() != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_TYPE, selectedType);

            ChannelSettings userChannelSettings = currentUser.getChannelSettings();
            // Religion and seriousness are looked up independently, each taking only the first
            // checked position. Both put their extras into the same intent, so either one alone is
            // enough for RESULT_OK.
            if (fragment instanceof ReligionFragment) {
                boolean[] religionsSelection = ((ReligionFragment) fragment).getSelections();
                for (int i = 0; i < religionsSelection.length; i++) {
                    boolean selected = religionsSelection[i];
                    if (selected) {
                        String newReligion = userChannelSettings.getReligions().get(i).getValue();
                        intent.putExtra(EXTRA_NEW_RELIGION, newReligion);
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
                boolean[] religionSeriousnessSelection = ((ReligionFragment) fragment).getSeriousnessSelections();
                for (int i = 0; i < religionSeriousnessSelection.length; i++) {
                    boolean selected = religionSeriousnessSelection[i];
                    if (selected) {
                        String newReligionSeriousness = userChannelSettings.getReligionSeriousnessLevels().get(i).getValue();
                        intent.putExtra(EXTRA_NEW_RELIGION_SERIOUSNESS, newReligionSeriousness);
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
            } else if (fragment instanceof GenderFragment) {
                boolean[] genders = ((GenderFragment) fragment).getSelections();
                for (int i = 0; i < genders.length; i++) {
                    boolean selected = genders[i];
                    if (selected && userChannelSettings != null) {
                        String newGender = userChannelSettings.getGenders().get(i);
                        intent.putExtra(ItemsSelectionActivity.EXTRA_NEW_LOOKING_FOR_GENDER, newGender);
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
            } else if (fragment instanceof DistanceFragment) {
                // The last position has no entry in the distances list. When it is checked, the
                // extra is put as a null String; otherwise the first checked earlier position is
                // mapped and put as an Integer. For example, distances [10, 25, 50] pair with four
                // flags, and [false, true, false, false] yields 25. An empty array throws on the
                // last-index read.
                boolean[] distances = ((DistanceFragment) fragment).getSelections();
                if (!distances[distances.length - 1]) {
                    for (int i = 0; i < distances.length - 1; i++) {
                        boolean selected = distances[i];
                        if (selected) {
                            Integer newDistanceInKm = userChannelSettings.getDistances().get(i);
                            intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, newDistanceInKm);
                            setResult(RESULT_OK, intent);
                            break;
                        }
                    }
                } else {
                    intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, (String)null);
                    setResult(RESULT_OK, intent);
                }
            } else if (fragment instanceof CountriesFragment) {
                boolean[] countries = ((CountriesFragment) fragment).getSelections();

                ArrayList<String> newCountries = new ArrayList<>();
                // Only the presence of EXTRA_ALLOW_SELECT_ALL matters, not its value. With it,
                // every position maps directly onto the countries list, and all checked ones are
                // collected: flags [true, false, true] over [A, B, C] give [A, C].
                if (getIntent() == null || getIntent().hasExtra(EXTRA_ALLOW_SELECT_ALL)) {
                    if (countries.length > 0) {
                        for (int i = 0; i < countries.length; i++) {
                            boolean selected = countries[i];
                            if (selected) {
                                newCountries.add(userChannelSettings.getCountries().get(i));
                            }
                        }
                    }
                } else {
                    // Otherwise the last entry is an extra "anywhere" choice, as with distances:
                    // when it is set the list stays empty, else the checked countries are
                    // collected. An empty array would throw here.
                    if (!countries[countries.length - 1]) {
                        for (int i = 0; i < countries.length - 1; i++) {
                            boolean selected = countries[i];
                            if (selected) {
                                newCountries.add(userChannelSettings.getCountries().get(i));
                            }
                        }
                    }
                }
                // Unlike the single-choice branches, the countries branch always sets RESULT_OK,
                // even with an empty list.
                intent.putExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES, newCountries);
                setResult(RESULT_OK, intent);
            } else if (fragment instanceof EthnicityFragment) {
                boolean[] ethnicities = ((EthnicityFragment) fragment).getSelections();
                // Ethnicities are AvailableItem entries, so the stored value comes from getValue
                // rather than the item itself.
                List<AvailableItem> ethnicityItems = userChannelSettings.getEthnicities();
                for (int i = 0; i < ethnicities.length; i++) {
                    boolean selected = ethnicities[i];
                    if (selected) {
                        String newEthnicity = ethnicityItems.get(i).getValue();
                        intent.putExtra(EXTRA_NEW_ETHNICITY, newEthnicity);
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
            } else if (fragment instanceof LanguagesFragment) {
                boolean[] languages = ((LanguagesFragment) fragment).getSelections();

                // Languages map onto LanguageList codes rather than channel settings. The
                // selection array must be no longer than the code array, and all checked codes are
                // returned in order.
                String[] languageCodes = LanguageList.getLanguageCodes();

                ArrayList<String> newLanguages = new ArrayList<>();
                for (int i = 0; i < languages.length; i++) {
                    boolean selected = languages[i];
                    if (selected) {
                        newLanguages.add(languageCodes[i]);
                    }
                }

                intent.putExtra(EXTRA_NEW_USER_SPEAK_LANGUAGES, newLanguages);
                setResult(RESULT_OK, intent);
            }
        }
    }

    private void setupToolbar() {
        // The up arrow is shown but the built-in title is hidden; titles go to titleText through
        // setTitleText.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupTransition() {
        Slide slide = new Slide();
        // The window's enter transition slides the screen in over 1000 ms.
        slide.setDuration(1000);
        getWindow().setEnterTransition(slide);
    }

    /**
     * Each show method replaces whatever sits in layoutContent, so at most one fragment is found
     * there by saveSelectionResult. The commit is asynchronous, so the fragment is attached only
     * once the transaction runs.
     */
    public void showEthnicityFragment(String newEthnicity) {
        Fragment fragment = EthnicityFragment.newInstance(newEthnicity);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showLanguagesFragment(ArrayList<String> newLanguages) {
        Fragment fragment = LanguagesFragment.newInstance(newLanguages);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showCountriesFragment(ArrayList<String> newCountries) {
        Fragment fragment = CountriesFragment.newInstance(newCountries);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showDistanceFragment(Integer newDistance) {
        Fragment fragment = DistanceFragment.newInstance(newDistance);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showGenderFragment(String newGender) {
        Fragment fragment = GenderFragment.newInstance(newGender);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showReligionFragment(String newReligion, String newReligionSeriousness) {
        Fragment fragment = ReligionFragment.newInstance(newReligion, newReligionSeriousness);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_items_selection);
        setupToolbar();
        setupTransition();

        // Without extras, selectedType stays 0 and the content area stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedType = bundle.getInt(EXTRA_TYPE);
            if (selectedType == 1) {
                String currentReligion = bundle.getString(EXTRA_CURRENT_RELIGION);
                String currentReligionSeriousness = bundle.getString(EXTRA_CURRENT_RELIGION_SERIOUSNESS);
                showReligionFragment(currentReligion, currentReligionSeriousness);
            } else if (selectedType == 2) {
                String currentGender = bundle.getString(EXTRA_CURRENT_LOOKING_FOR_GENDER);
                showGenderFragment(currentGender);
            } else if (selectedType == 4) {
                // getInt yields 0 when the key is missing, so the distance fragment is then seeded
                // with 0.
                int currentDistance = bundle.getInt(EXTRA_CURRENT_LOOKING_FOR_DISTANCE);
                showDistanceFragment(currentDistance);
            } else if (selectedType == 5) {
                ArrayList<String> currentCountries = bundle.getStringArrayList(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES);
                showCountriesFragment(currentCountries);
            } else if (selectedType == 6) {
                String currentEthnicity = bundle.getString(EXTRA_CURRENT_ETHNICITY);
                showEthnicityFragment(currentEthnicity);
            } else if (selectedType == 7) {
                ArrayList<String> currentLanguages = bundle.getStringArrayList(EXTRA_CURRENT_USER_SPEAK_LANGUAGES);
                showLanguagesFragment(currentLanguages);
            }
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or it would not
        // reach the caller.
        saveSelectionResult();
        super.onBackPressed();
    }

    /**
     * Writes into the layout's own title view, since setupToolbar hides the toolbar's built-in
     * title.
     */
    public void setTitleText(String title) {
        binding.toolbarLayout.titleText.setText(title);
    }
}
