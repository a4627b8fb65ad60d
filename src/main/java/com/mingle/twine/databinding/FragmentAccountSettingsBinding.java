/*
 * Ties the account settings screen's views to typed fields. The constructor looks each one up by
 * id in the given root, once. The static inflate builds the view tree from the layout and wraps it
 * in a binding. Callers then reach the views through the final fields instead of searching the
 * tree again.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.innovate.IndiaSocial.R;
import com.innovate.IndiaSocial.SimpleDataBinding;

/** Hand-written binding of fragment_account_settings.xml: the views the code uses, found by id. */
public class FragmentAccountSettingsBinding extends SimpleDataBinding {
    /**
     * Every field is set once in the constructor and never reassigned. A field stays null if the
     * layout has no view with that id, since findViewById returns null in that case.
     */
    public final LinearLayout contentLayout;
    public final TextView passwordText;
    public final SwitchCompat toggleSwitch;
    public final TextView verifyAccountItem;
    public final TextView privacyItem;
    public final TextView notificationItem;
    public final TextView blockItem;
    public final TextView deactivateItem;
    public final TextView profileItem;
    public final TextView webPageItem;
    public final TextView deleteAccountItem;
    public final TextView googleLogoutItem;
    public final TextView languageItem;
    public final TextView infoItem;
    public final TextView helpItem;
    public final TextView supportItem;
    public final TextView logoutItem;

    /**
     * The root must already hold the inflated layout. bindingComponent goes to the base class
     * unchanged, and inflate passes null for it.
     */
    public FragmentAccountSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        contentLayout = root.findViewById(R.id.contentLayout);
        passwordText = root.findViewById(R.id.passwordText);
        toggleSwitch = root.findViewById(R.id.toggleSwitch);
        verifyAccountItem = root.findViewById(R.id.verifyAccountItem);
        privacyItem = root.findViewById(R.id.privacyItem);
        notificationItem = root.findViewById(R.id.notificationItem);
        blockItem = root.findViewById(R.id.blockItem);
        deactivateItem = root.findViewById(R.id.deactivateItem);
        profileItem = root.findViewById(R.id.profileItem);
        webPageItem = root.findViewById(R.id.webPageItem);
        deleteAccountItem = root.findViewById(R.id.deleteAccountItem);
        googleLogoutItem = root.findViewById(R.id.googleLogoutItem);
        languageItem = root.findViewById(R.id.languageItem);
        infoItem = root.findViewById(R.id.infoItem);
        helpItem = root.findViewById(R.id.helpItem);
        supportItem = root.findViewById(R.id.supportItem);
        logoutItem = root.findViewById(R.id.logoutItem);
    }

    public static FragmentAccountSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params for the new
        // root. The view is added by hand below only when asked, so parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_account_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentAccountSettingsBinding(null, view);
    }
}
