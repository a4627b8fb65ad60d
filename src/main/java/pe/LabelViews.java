/*
 * Builds label chips as TextViews sized for a FlexboxLayout. The plain variant is the colored one
 * with the primary round background and white text.
 */
package pe;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.innovate.IndiaSocial.R;
import com.mingle.twine.models.Label;

/**
 * Chips that show a label's name.
 */
public final class LabelViews {
    private LabelViews() {
    }

    public static View createTagView(Context context, Label label) {
        return createColoredTagView(context, label, R.drawable.tw_shape_round_primary_color, R.color.tw_whitePrimary);
    }

    public static View createColoredTagView(Context context, Label label, int backgroundRes, int textColorRes) {
        TextView view = new TextView(context);
        // Eight density-independent pixels in screen pixels, so on a density-2 screen padding is
        // 16 and each margin is 8.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These layout params only take effect when the chip is added to a FlexboxLayout.
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        view.setLayoutParams(params);
        // The horizontal padding is twice the vertical, giving a pill shape.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(label.getName());
        view.setBackgroundResource(backgroundRes);
        view.setTextColor(ContextCompat.getColor(context, textColorRes));
        return view;
    }
}
