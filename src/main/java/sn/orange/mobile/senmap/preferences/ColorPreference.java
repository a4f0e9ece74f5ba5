/*
 * Preference row that shows the stored drawing color in a swatch but ignores taps, because onClick
 * is empty. onBindView records the swatch view and paints it, and updateColorView repaints it
 * later from SessionPrefs.
 */
package sn.orange.mobile.senmap.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import sn.orange.mobile.senmap.R;
import sn.orange.mobile.senmap.util2.SessionPrefs;

import yuku.ambilwarna.widget.AmbilWarnaPreference;

public class ColorPreference extends AmbilWarnaPreference {
    private View colorView;
    private SessionPrefs settings;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = new SessionPrefs(context);
    }

    public void updateColorView() {
        // colorView stays null until the row has been bound, so any call made before that does
        // nothing.
        if (colorView != null) {
            colorView.setBackgroundColor(settings.getDrawColor());
        }
    }

    @Override
    protected void onClick() {
        // Do nothing on click
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        this.colorView = view.findViewById(R.id.ambilwarna_pref_widget_box);
        updateColorView();
    }

}
