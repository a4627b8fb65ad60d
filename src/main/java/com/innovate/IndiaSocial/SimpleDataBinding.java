/*
 * Gives the hand-written bindings a ViewDataBinding base whose binding hooks do nothing, so each
 * binding only holds its views.
 */
package com.innovate.IndiaSocial;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings: they hold views found by id and bind no variables.
 */
public abstract class SimpleDataBinding extends ViewDataBinding {

    protected SimpleDataBinding(Object bindingComponent, View root) {
        // Zero local fields are watched, which fits onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind, which only runs the empty executeBindings.
        requestRebind();
    }
}
