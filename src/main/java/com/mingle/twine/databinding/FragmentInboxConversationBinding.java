/*
 * Gives the conversation screen's views as typed fields, looked up by id in the root once when the
 * binding is built. inflate creates the tree from the layout and hands it in. The header, the
 * options panel with its overlay and buttons, the input bar and the message list are then reached
 * through these fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.innovate.IndiaSocial.R;
import com.innovate.IndiaSocial.SimpleDataBinding;

/** Hand-written binding of fragment_inbox_conversation.xml: the views the code uses, found by id. */
public class FragmentInboxConversationBinding extends SimpleDataBinding {
    public final LinearLayout userInfoLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final Button moreButton;
    public final View moreOptionsOverlay;
    public final LinearLayout moreOptionsLayout;
    public final TextView readReceiptButton;
    public final TextView verifyPhotoButton;
    public final TextView reportButton;
    public final LinearLayout inputLayout;
    public final RecyclerView messagesList;

    /**
     * A field stays null for any id the layout lacks. bindingComponent is handed to the base class
     * as given.
     */
    public FragmentInboxConversationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        userInfoLayout = root.findViewById(R.id.userInfoLayout);
        avatarImage = root.findViewById(R.id.avatarImage);
        nameText = root.findViewById(R.id.nameText);
        moreButton = root.findViewById(R.id.moreButton);
        moreOptionsOverlay = root.findViewById(R.id.moreOptionsOverlay);
        moreOptionsLayout = root.findViewById(R.id.moreOptionsLayout);
        readReceiptButton = root.findViewById(R.id.readReceiptButton);
        verifyPhotoButton = root.findViewById(R.id.verifyPhotoButton);
        reportButton = root.findViewById(R.id.reportButton);
        inputLayout = root.findViewById(R.id.inputLayout);
        messagesList = root.findViewById(R.id.messagesList);
    }

    public static FragmentInboxConversationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so the parent still supplies layout params. It is added to
        // parent only when attachToParent is true, and parent must then be non-null.
        View view = inflater.inflate(R.layout.fragment_inbox_conversation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentInboxConversationBinding(null, view);
    }
}
