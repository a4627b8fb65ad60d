/*
 * Binds the add-tag screen by finding the toolbar, the tag chip area, the input field, the
 * suggestion area and list, and the duplicate warning once, by id. Callers reach these views as
 * public fields, with no further lookups.
 */
package nc;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.innovate.IndiaSocial.R;
import com.innovate.IndiaSocial.SimpleDataBinding;

/** Hand-written binding of activity_add_tag.xml: the views the code uses, found by id. */
public class AddTagBinding extends SimpleDataBinding {
    public final Toolbar toolbar;
    public final FlexboxLayout tagsLayout;
    public final EditText tagInput;
    public final LinearLayout suggestionsLayout;
    public final RecyclerView suggestionsList;
    public final TextView duplicateWarning;

    /**
     * A missing id leaves its field null instead of failing here.
     */
    public AddTagBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        tagsLayout = root.findViewById(R.id.tagsLayout);
        tagInput = root.findViewById(R.id.tagInput);
        suggestionsLayout = root.findViewById(R.id.suggestionsLayout);
        suggestionsList = root.findViewById(R.id.suggestionsList);
        duplicateWarning = root.findViewById(R.id.duplicateWarning);
    }
}
