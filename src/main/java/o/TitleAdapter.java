package o;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over the user's first names, one of which is chosen as the name the user goes by.
 */
public final class TitleAdapter extends ArrayAdapter<String> {

    public TitleAdapter(Context context, String[] firstNames) {
        super(context, android.R.layout.simple_spinner_item, firstNames);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
