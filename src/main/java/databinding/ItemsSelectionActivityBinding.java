package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.innovate.IndiaSocial.R;
import com.innovate.IndiaSocial.SimpleDataBinding;

/** Hand-written binding of activity_items_selection.xml: the views the code uses, found by id. */
public class ItemsSelectionActivityBinding extends SimpleDataBinding {
    public final ToolbarLayout toolbarLayout;
    public final FrameLayout layoutContent;

    public ItemsSelectionActivityBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The id on the include tag replaces the included root's id, so this finds the Toolbar
        // itself.
        toolbarLayout = new ToolbarLayout(root.findViewById(R.id.toolbarLayout));
        layoutContent = root.findViewById(R.id.layoutContent);
    }

    /** The included toolbar_with_title layout; the include's id is its root, the toolbar. */
    public static class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView titleText;

        ToolbarLayout(View root) {
            // Throws ClassCastException if toolbar_with_title's root is not a Toolbar.
            toolbar = (Toolbar) root;
            // Found inside the toolbar, not in the whole activity.
            titleText = root.findViewById(R.id.titleText);
        }
    }
}
