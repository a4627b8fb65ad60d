/*
 * Binds the GDPR screen's layout by finding each view once, by id, when the binding is built. The
 * nested Content resolves its ids inside the content view rather than the whole root, so callers
 * reach the web view and buttons as content.webView and so on.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.innovate.IndiaSocial.R;
import com.innovate.IndiaSocial.SimpleDataBinding;

/** Hand-written binding of activity_gdpr.xml: the views the code uses, found by id. */
public class GdprActivityBinding extends SimpleDataBinding {
    public final Toolbar toolbar;
    public final ProgressBar loadingView;
    public final TextView titleText;
    public final Content content;

    public GdprActivityBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        loadingView = root.findViewById(R.id.loadingView);
        titleText = root.findViewById(R.id.titleText);
        // Content searches only within the view found here. If the layout has no R.id.content, the
        // Content constructor gets null and throws on its first lookup.
        content = new Content(root.findViewById(R.id.content));
    }

    /** The included gdpr_content layout. */
    public static class Content {
        public final WebView webView;
        public final Button acceptButton;
        public final Button declineButton;
        public final ImageView backgroundImage;

        /**
         * Ids are looked up under this view, so only views inside the content include are found.
         */
        Content(View root) {
            webView = root.findViewById(R.id.webView);
            acceptButton = root.findViewById(R.id.acceptButton);
            declineButton = root.findViewById(R.id.declineButton);
            backgroundImage = root.findViewById(R.id.backgroundImage);
        }
    }
}
