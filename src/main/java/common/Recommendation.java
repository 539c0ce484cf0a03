package common;

import android.content.Intent;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

/**
 * Recommending the app to a friend (the main view's "recommend" notification): the share sheet
 * opens with the recommendation text.
 */
public final class Recommendation {

    private Recommendation() {
    }

    public static void show() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Pivo.getMainActivity().getString(R.string.recommend_message));
        Pivo.getMainActivity().startActivity(Intent.createChooser(intent, null));
    }
}
