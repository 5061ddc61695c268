/*
 * Runs one of two actions on a SnapScrollView, chosen by kind. Kind 0 polls the scroll offset
 * until it stops, then selects or adjusts an item; any other kind hides the view.
 */
package unnamed;

public final class ScrollSnapTask implements Runnable {

    public final byte kind;
    public final SnapScrollView view;

    public ScrollSnapTask(SnapScrollView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        SnapScrollView view = this.view;
        switch (kind) {
            case 0: {
                int oldY = view.lastScrollY;
                int currentY = view.getScrollY();
                // Scrolling has stopped when the offset equals the one recorded at the previous
                // check.
                if ((oldY - currentY) == 0) {
                    int viewHeight = view.itemHeight;
                    if (viewHeight != 0) {
                        int scrollRemainder = currentY % viewHeight;
                        int truncatedDiv = (currentY / viewHeight);
                        // With itemHeight 50, scrollY 100 selects index 2, or 3 when a padding
                        // item comes first; scrollY 130 leaves 30, more than half, and posts
                        // adjust kind 0 with quotient 2; scrollY 110 posts kind 1.
                        if (scrollRemainder == 0) {
                            view.selectedIndex = truncatedDiv + (view.hasPaddingItem ? 1 : 0);
                            SnapScrollView.notifySelection(view);
                            return;
                        }
                        if (scrollRemainder > viewHeight / 2) {
                            view.post(new ScrollAdjustTask(this, scrollRemainder, truncatedDiv, (byte)0));
                            return;
                        }
                        view.post(new ScrollAdjustTask(this, scrollRemainder, truncatedDiv, (byte)1));
                    }
                    return;
                }
                // Still moving, so the offset is recorded and checked again after
                // scrollCheckDelay.
                view.lastScrollY = view.getScrollY();
                view.postDelayed(view.scrollCheckTask, view.scrollCheckDelay);
                return;
            }
            default: {
                view.setVisibility(8);
                return;
            }
        }
    }

}
