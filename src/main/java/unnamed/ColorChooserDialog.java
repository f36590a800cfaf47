package unnamed;

/**
 * Callbacks of the colour dialog for a choice that was cancelled.
 */
public final class ColorChooserDialog {
    private ColorChooserDialog() {
    }

    public interface OnColorCancelledListener {
        void onColorCancelled(int color);
    }
}
