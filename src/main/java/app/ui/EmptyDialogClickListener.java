/*
 * Pressing a button that has this listener runs no code: onClick ignores its arguments and the
 * stored action number. Any closing of the dialog therefore comes from the dialog itself.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Listener for dialog buttons that need no action.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public EmptyDialogClickListener(int action) {
        this.action = action;
    }

    private final void noOpFirst(DialogInterface dialogInterface, int i) {
    }

    private final void noOpSecond(DialogInterface dialogInterface, int i) {
    }

    private final void noOpThird(DialogInterface dialogInterface, int i) {
    }

    private final void noOpFourth(DialogInterface dialogInterface, int i) {
    }

    private final void noOpFifth(DialogInterface dialogInterface, int i) {
    }

    private final void noOpSixth(DialogInterface dialogInterface, int i) {
    }

    private final void noOpSeventh(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }

}
