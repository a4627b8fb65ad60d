package nc;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import com.innovate.IndiaSocial.R;
import com.innovate.IndiaSocial.SimpleDataBinding;

/** Hand-written binding of activity_my_profile.xml: the views the code uses, found by id. */
public class ActivityMyProfileBinding extends SimpleDataBinding {
    public final Toolbar toolbar;
    public final FrameLayout container;

    /**
     * Views are found once here. A missing id leaves a field null, and nothing checks it.
     */
    public ActivityMyProfileBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        container = root.findViewById(R.id.container);
    }
}
