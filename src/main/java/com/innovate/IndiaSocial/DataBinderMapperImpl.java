/*
 * Maps layout ids to the app's hand-written binding classes for data binding's mapper lookup. Only
 * eight layouts are known; any other id gives null, so no binding is made for it. Lookup by tag
 * and BR id names are not supported here.
 */
package com.innovate.IndiaSocial;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.databinding.FragmentAccountSettingsBinding;
import com.mingle.twine.databinding.FragmentInboxConversationBinding;

import databinding.GdprActivityBinding;
import databinding.ItemsSelectionActivityBinding;
import nc.ActivityMyProfileBinding;
import nc.AddTagBinding;
import nc.MyProfileMediasBinding;
import nc.MyProfilePreviewBinding;

/**
 * The app's layout id to binding map that DataBindingUtil reads (the data binding compiler would
 * generate it).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch wraps the given root view in a new binding; a layout that needs a binding
        // must get its own branch.
        if (layoutId == R.layout.activity_add_tag) {
            return new AddTagBinding(component, view);
        } else if (layoutId == R.layout.activity_my_profile) {
            return new ActivityMyProfileBinding(component, view);
        } else if (layoutId == R.layout.activity_my_profile_medias) {
            return new MyProfileMediasBinding(component, view);
        } else if (layoutId == R.layout.activity_my_profile_preview) {
            return new MyProfilePreviewBinding(component, view);
        } else if (layoutId == R.layout.activity_gdpr) {
            return new GdprActivityBinding(component, view);
        } else if (layoutId == R.layout.activity_items_selection) {
            return new ItemsSelectionActivityBinding(component, view);
        } else if (layoutId == R.layout.fragment_account_settings) {
            return new FragmentAccountSettingsBinding(component, view);
        } else if (layoutId == R.layout.fragment_inbox_conversation) {
            return new FragmentInboxConversationBinding(component, view);
        }
        // Reached for any layout id not listed above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only layouts with a single root are handled: one view goes to the method above, and any
        // other count gives null.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No tag maps to a layout, whatever tag is given.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR ids are known, so none has a name.
        return null;
    }
}
