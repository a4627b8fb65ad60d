/*
 * Binds the profile preview screen by finding each view once, by id, when the binding is built.
 * That covers the name and location texts, the label chip area, the verified badge, two overlay
 * images, the close button and the content frame.
 */
package nc;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.innovate.IndiaSocial.R;
import com.innovate.IndiaSocial.SimpleDataBinding;

/** Hand-written binding of activity_my_profile_preview.xml: the views the code uses, found by id. */
public class MyProfilePreviewBinding extends SimpleDataBinding {
    public final TextView nameText;
    public final TextView locationText;
    public final FlexboxLayout labelsLayout;
    public final TextView verifiedBadge;
    public final ImageView overlayImage;
    public final ImageView gridOverlayImage;
    public final Button btnClose;
    public final FrameLayout layoutProfileContent;

    /**
     * Every lookup searches the whole root, and any id missing from the layout leaves its field
     * null.
     */
    public MyProfilePreviewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        nameText = root.findViewById(R.id.nameText);
        locationText = root.findViewById(R.id.locationText);
        labelsLayout = root.findViewById(R.id.labelsLayout);
        verifiedBadge = root.findViewById(R.id.verifiedBadge);
        overlayImage = root.findViewById(R.id.overlayImage);
        gridOverlayImage = root.findViewById(R.id.gridOverlayImage);
        btnClose = root.findViewById(R.id.btnClose);
        layoutProfileContent = root.findViewById(R.id.layoutProfileContent);
    }
}
