/*
 * Lets the user pick up to six profile tags, shown as chips in a wrapping layout whose last child
 * always stays last, either from suggestions or from typed text. loadSelectedLabels fills the
 * chips from the labels passed in the intent and builds the suggestion pool from those plus the
 * user's suggested labels. Typing filters that pool through filterLabels, and a space, the Enter
 * or Done key, or the add entry turns the text into a chip through commitTagInput. Each label's
 * selected flag decides whether it is offered as a suggestion, so every add and remove path sets
 * it before refiltering. Going back returns the chips as the "EXTRA_LABELS" result.
 */
package com.mingle.twine.activities.myprofile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.BaseActivity;
import com.mingle.twine.models.Label;
import com.mingle.twine.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ke.LabelAdapter;

import com.mingle.twine.data.UserDataManager;

import nc.AddTagBinding;

import pe.LabelViews;

import com.mingle.global.utils.KeyboardUtil;

public class AddTagActivity extends BaseActivity {
    private AddTagBinding binding;
    private LabelAdapter labelAdapter;
    private User user;
    /**
     * Maps each known label's exact name to its object, including tags typed on this screen, so
     * typing a known name reuses that label instead of making a second one.
     */
    private final Map<String, Label> labelsByName = new HashMap<>();
    /**
     * The user's saved tag names; a typed name whose lower-case form is in this set is treated as
     * a duplicate.
     */
    private final Set<String> selectedTagNames = new HashSet<>();
    /**
     * Suggestion pool, with passed-in labels first and suggested labels after them; tags typed
     * here are never added, so they never show up as suggestions.
     */
    private final ArrayList<Label> allLabels = new ArrayList<>();

    private final View.OnClickListener labelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Adapter items without a Label tag are ignored.
            if (v.getTag() == null || !(v.getTag() instanceof Label)) {
                return;
            }
            View tagView = LabelViews.createTagView(getContext(), (Label) v.getTag());
            tagView.setTag(v.getTag());
            // Inserting at the child count minus one keeps the layout's trailing child after every
            // chip.
            binding.tagsLayout.addView(tagView, binding.tagsLayout.getChildCount() - 1, tagView.getLayoutParams());
            tagView.setOnClickListener(removeClickListener);
            ((Label) v.getTag()).setSelected(true);
            // Clearing the text also runs the text watcher; the explicit filterLabels("") then
            // drops the now selected label from the suggestions.
            binding.tagInput.setText("");
            filterLabels("");
            updateTagInputState();
        }
    };

    private final View.OnClickListener addClickListener = this::onAddClick;

    private final View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pool labels have a real id and are refiltered with the current lower-cased text so
            // they return as suggestions; labels typed here carry id -1, are not in the pool, and
            // only lose their chip and their selected flag.
            if (v.getTag() instanceof Label && ((Label) v.getTag()).getId() != -1) {
                binding.tagsLayout.removeView(v);
                ((Label) v.getTag()).setSelected(false);
                filterLabels(binding.tagInput.getText().toString().toLowerCase());
            } else {
                if (v.getTag() instanceof Label) {
                    ((Label) v.getTag()).setSelected(false);
                }
                binding.tagsLayout.removeView(v);
            }
            // Removing a chip can bring the count below the limit, which re-enables the input.
            updateTagInputState();
        }
    };

    /**
     * Turns the typed text into a tag: spaces and "#" are removed and one "#" is put in front, so
     * " my #tag" becomes "#mytag". Empty input is cleared; a name already in the user's tags is
     * only stripped of its spaces, so its warning stays.
     */
    private void commitTagInput() {
        String tag = binding.tagInput.getText().toString().trim().replaceAll(" ", "");
        if ("".equalsIgnoreCase(tag)) {
            binding.tagInput.setText("");
            return;
        }
        String tagName = tag.replaceAll("#", "").trim();
        // The lookup lowercases the typed name, so it only matches saved names stored in lower
        // case; for example, "#Music" is checked as "music".
        if (selectedTagNames.contains(tagName.toLowerCase())) { // duplicate
            binding.tagInput.setText(tag);
            binding.tagInput.setSelection(tag.length());
            return;
        }
        tag = "#" + tagName;
        // The key comparison ignores case and includes the "#", so "#music" reuses a label named
        // "#Music" but not one named "music".
        for (Map.Entry<String, Label> entry : labelsByName.entrySet()) {
            Label label = entry.getValue();
            if (tag.equalsIgnoreCase(entry.getKey())) {
                binding.tagInput.setText("");
                // A label that is already selected is not added twice; only the text is cleared.
                if (!label.isSelected()) {
                    label.setSelected(true);
                    View tagView = LabelViews.createTagView(getContext(), label);
                    tagView.setTag(label);
                    binding.tagsLayout.addView(tagView, binding.tagsLayout.getChildCount() - 1, tagView.getLayoutParams());
                    tagView.setOnClickListener(removeClickListener);
                    filterLabels("");
                    updateTagInputState();
                }
                return;
            }
        }

        // A new tag gets id -1 and goes into labelsByName only, so removing it and typing it again
        // reuses this same object.
        Label label = new Label(-1, tag, "new");
        label.setSelected(true);
        labelsByName.put(tag, label);
        View tagView = LabelViews.createTagView(getContext(), label);
        tagView.setTag(label);
        binding.tagsLayout.addView(tagView, binding.tagsLayout.getChildCount() - 1, tagView.getLayoutParams());
        tagView.setOnClickListener(removeClickListener);

        binding.tagInput.setText("");
        filterLabels("");
        updateTagInputState();
    }

    private void updateTagInputState() {
        // The count includes the trailing child, so six chips plus that child reach seven and lock
        // the input; removing one chip unlocks it.
        if (binding.tagsLayout.getChildCount() >= 7) {
            setSuggestionsHidden(true);
            // Disable the editor so the user can't type more tags.
            binding.tagInput.setEnabled(false);
            binding.tagInput.requestFocus();
            binding.tagInput.setVisibility(View.INVISIBLE);
            KeyboardUtil.hide(this);
        } else {
            setSuggestionsHidden(false);
            // Enable the editor again.
            binding.tagInput.setEnabled(true);
            binding.tagInput.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<Label> collectSelectedLabels() {
        ArrayList<Label> selected = new ArrayList<>();
        // Reads every child except the last and skips children without a Label tag; when only the
        // trailing child is present, the list is empty.
        if (binding.tagsLayout.getChildCount() > 1) {
            for (int i = 0; i < binding.tagsLayout.getChildCount() - 1; i++) {
                if (binding.tagsLayout.getChildAt(i) == null || binding.tagsLayout.getChildAt(i).getTag() == null || !(binding.tagsLayout.getChildAt(i).getTag() instanceof Label)) {
                    continue;
                }
                Label label = (Label) binding.tagsLayout.getChildAt(i).getTag();
                selected.add(label);
            }
        }
        return selected;
    }

    private void setSuggestionsHidden(boolean hidden) {
        binding.suggestionsLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        binding.suggestionsList.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.tw_tag);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Returning false leaves the action unconsumed, so the keyboard's default handling of Done
     * still runs after the commit.
     */
    private boolean handleProfileEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            commitTagInput();
            return false;
        }
        return false;
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {

        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            commitTagInput();
            return false;
        }
        return false;
    }

    private void setupEditorListener() {
        if (user == null) {
            finish();
            return;
        }
        // This replaces the listener set in loadSelectedLabels, so this is the handler in effect.
        binding.tagInput.setOnEditorActionListener((v, actionId, event) -> handleProfileEditorAction(v, actionId, event));

        // Adding to the set again does no harm when loadSelectedLabels already filled it, and it
        // fills the set when that method returned before doing so.
        if (user != null && user.getChannelSettings() != null && user.getChannelSettings().getTagNames() != null) {
            selectedTagNames.addAll(user.getChannelSettings().getTagNames());
        }
    }

    /**
     * Rebuilds the suggestions from every unselected pool label whose name contains the filter
     * (all of them for an empty filter), plus a trailing "add new tag" entry with id -11 when
     * custom tags are enabled and the filter is not blank. Callers pass lower-cased text, and
     * names are lowercased here. Example: with "#Music" unselected and "#Museum" selected, the
     * filter "mus" gives "#Music" plus the add entry if it is enabled.
     */
    private synchronized void filterLabels(String filter) {
        final String trimmedFilter = filter.trim();
        // Each call starts with the warning hidden and the suggestions shown; later steps may hide
        // them again.
        binding.duplicateWarning.setVisibility(View.GONE);
        binding.suggestionsLayout.setVisibility(View.VISIBLE);
        binding.suggestionsList.setVisibility(View.VISIBLE);
        List<Label> matchedLabels = new ArrayList<>();
        for (int i = 0; i < allLabels.size(); i++) {
            if (("".equalsIgnoreCase(trimmedFilter)
                    || allLabels.get(i).getName().toLowerCase().contains(trimmedFilter)) && !allLabels.get(i).isSelected()) {
                matchedLabels.add(allLabels.get(i));
            }
        }

        //Add option to add new tag
        if (user.getChannelSettings().isCustomTagEnabled() && trimmedFilter.length() > 0) {
            // Only "#" is stripped here, not spaces, because the text watcher commits any text
            // containing a space before it gets here.
            String tagName = trimmedFilter.replace("#", "");
            if (selectedTagNames.contains(tagName.toLowerCase())) {// duplicate
                //Show warning tag duplicate
                binding.duplicateWarning.setVisibility(View.VISIBLE);
                binding.suggestionsLayout.setVisibility(View.GONE);
                binding.suggestionsList.setVisibility(View.GONE);
            }
            labelAdapter.setOnAddClickListener(addClickListener);

            Label addLabel = new Label(-11, getString(R.string.tw_edit_profile_basic_add_new_tag), null);
            matchedLabels.add(addLabel);
        }

        //reset Tags adapter
        if (!matchedLabels.isEmpty()) {
            // While the duplicate warning is showing, the suggestions stay hidden even though the
            // list has items.
            binding.suggestionsLayout.setVisibility(binding.duplicateWarning.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            labelAdapter.setLabels(matchedLabels);
        } else {
            binding.suggestionsLayout.setVisibility(View.GONE);
        }
    }

    public void loadSelectedLabels() {
        if (getIntent() == null) {
            return;
        }

        user = UserDataManager.INSTANCE.getCurrentUser();
        // The intent must carry the chosen labels under "EXTRA_LABELS"; without them, or without a
        // current user, the screen closes.
        ArrayList<Label> selectedLabels = (ArrayList<Label>) getIntent().getSerializableExtra("EXTRA_LABELS");
        if (user == null || selectedLabels == null) {
            finish();
            return;
        }
        // With no suggested labels the method stops before the chips, adapter and listeners are
        // set up.
        if (user.getChannelSettings() == null || user.getChannelSettings().getSuggestedLabels() == null) {
            return;
        }
        if (user.getChannelSettings().getTagNames() != null) {
            selectedTagNames.addAll(user.getChannelSettings().getTagNames());
        }
        // Removes the existing chips but keeps the trailing child.
        while (binding.tagsLayout.getChildCount() > 1) {
            binding.tagsLayout.removeViewAt(0);
        }
        // Passed-in labels become selected chips and enter the pool first.
        for (Label selectedLabel : selectedLabels) {
            selectedLabel.setSelected(true);
            View tagView = LabelViews.createTagView(getContext(), selectedLabel);
            tagView.setTag(selectedLabel);
            binding.tagsLayout.addView(tagView, binding.tagsLayout.getChildCount() - 1, tagView.getLayoutParams());
            tagView.setOnClickListener(removeClickListener);
            labelsByName.put(selectedLabel.getName(), selectedLabel);
            allLabels.add(selectedLabel);
        }

        for (int i = 0; i < user.getChannelSettings().getSuggestedLabels().size(); i++) {
            Label label = user.getChannelSettings().getSuggestedLabels().get(i);
            // Suggested labels start unselected; one whose name matches a passed-in label is
            // skipped, so the selected object stays the only one with that name.
            label.setSelected(false);
            if (!labelsByName.containsKey(label.getName())) {
                labelsByName.put(label.getName(), label);
                allLabels.add(label);
            }
        }

        labelAdapter = new LabelAdapter();
        labelAdapter.setOnLabelClickListener(labelClickListener);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        binding.suggestionsList.setLayoutManager(layoutManager);
        binding.suggestionsList.setHasFixedSize(true);
        binding.suggestionsList.setAdapter(labelAdapter);
        filterLabels("");

        binding.tagInput.setText("");
        binding.tagInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //filter existing tags
                if (!binding.tagInput.getText().toString().contains(" ")) {
                    // Text without a space only filters, while a space acts as a separator and
                    // commits the tag; commitTagInput sets the text again, which re-enters this
                    // watcher with the new text.
                    filterLabels(s.toString().toLowerCase());
                } else {
                    commitTagInput();
                }

                updateTagInputState();
            }
        });

        binding.tagInput.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        updateTagInputState();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The binding must exist before the toolbar and labels are set up; setupEditorListener
        // runs last, so its editor listener wins.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_tag);
        setupToolbar();
        loadSelectedLabels();
        setupEditorListener();
    }

    @Override
    public void onBackPressed() {
        // Returns every chip, including tags typed here with id -1, and closes directly instead of
        // calling super.
        Intent data = new Intent();
        data.putExtra("EXTRA_LABELS", collectSelectedLabels());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The toolbar's up arrow goes back too, returning the chips.
     */
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    private void onAddClick(View view) {
        commitTagInput();
    }
}
