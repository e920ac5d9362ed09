/*
 * Exposes a list item's description text, image and title as public final fields and offers static
 * inflate helpers that build the item from R.layout.item_find_list. Callers normally use the
 * three-argument inflate, which fills in the default binding component and delegates to the
 * four-argument form.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public abstract class ItemFindListBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    protected ItemFindListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView descriptionText
        , android.widget.ImageView imageView
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    public static ItemFindListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was set for the whole app, or null if
        // none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemFindListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; the cast holds because the
        // data binding library maps this layout to a subclass of this type. With attachToRoot true
        // the item is added to root, otherwise root only supplies layout parameters.
        return (ItemFindListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_find_list, root, attachToRoot, bindingComponent);
    }
}
