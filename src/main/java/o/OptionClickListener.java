package o;

/**
 * Hands the option chosen in ImagePicker's sheet (0 camera, 1 gallery, 2 remove) to the picker.
 */
final class OptionClickListener implements OptionList.Listener {
    private final ImagePicker picker;

    OptionClickListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onOptionSelected(Object id) {
        ImagePicker.handleAction(picker, id);
    }
}
