package duia.duiaapp.login.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back image on the left and a title in the middle. The setters return the view so
 * they can be chained.
 */
public class TitleView extends RelativeLayout {

    private ImageView leftImageView;
    private TextView middleTv;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 12 dp padding is converted to pixels for the current density, and the fraction is
        // dropped by the cast.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        leftImageView = new ImageView(context);
        leftImageView.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImageView, leftParams);

        middleTv = new TextView(context);
        middleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        middleTv.setGravity(Gravity.CENTER);
        // A long title stays on one line instead of wrapping, which would make the bar taller.
        middleTv.setSingleLine(true);
        LayoutParams middleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, not on the space left of or beside the image.
        middleParams.addRule(CENTER_IN_PARENT);
        addView(middleTv, middleParams);
    }

    /**
     * @param colorRes color resource of the background
     */
    public TitleView setBgColor(int colorRes) {
        // colorRes is a resource id resolved here, not a packed colour value.
        setBackgroundColor(getResources().getColor(colorRes));
        return this;
    }

    /**
     * @param colorRes color resource of the title text
     */
    public TitleView setMiddleTv(String text, int colorRes) {
        middleTv.setText(text);
        middleTv.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public TitleView setLeftImageView(int drawableRes, final OnClick onClick) {
        leftImageView.setImageResource(drawableRes);
        // The View passed to the callback is the image view itself.
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onClick(v);
            }
        });
        return this;
    }

    /**
     * Callback for the back image.
     */
    public interface OnClick {
        void onClick(View v);
    }
}
