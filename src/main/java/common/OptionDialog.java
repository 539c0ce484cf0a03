package common;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import fi.op.android.lompsa.widget.LompsaDefaultButton;

/**
 * A dialog of option buttons (Pivo2OpiskelijaKorttiCameraPage's photo choices): the Builder makes one button per option,
 * the caller lays them into the dialog's container and shows it.
 */
public final class OptionDialog extends Dialog {

    public final LinearLayout container;

    public OptionDialog(Context context, byte style) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        setContentView(container);
    }

    public static final class Builder {
        public final Context context;
        public final List<LompsaDefaultButton> buttons = new ArrayList<>();
        public OptionDialog dialog;

        public Builder(Context context, byte style) {
            this.context = context;
        }

        /** A button with the text and background colour; a tap dismisses the dialog first when dismiss is set, then runs the action. */
        public Builder addOption(String text, int color, final Runnable action, final boolean dismiss) {
            LompsaDefaultButton button = new LompsaDefaultButton(context);
            button.setText(text);
            button.setBackgroundColor(color);
            button.setOnClickListener(v -> {
                if (dismiss && dialog != null) {
                    dialog.dismiss();
                }
                action.run();
            });
            buttons.add(button);
            return this;
        }
    }
}
