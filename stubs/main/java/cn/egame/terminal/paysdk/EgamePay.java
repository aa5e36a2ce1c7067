/*
 * Stand-in for the China Telecom egame billing SDK (billing is not rebuilt here). pay answers
 * unpaid (payFailed) unless a test's own call sets it to pay; exit asks with a plain dialog.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;

public class EgamePay {

    /** The error code payFailed reports while paying is off. */
    public static final int ERROR_UNPAID = -1;

    private static boolean paying;

    /** Only a test calls this. */
    public static void setPaying(boolean pay) {
        paying = pay;
    }

    public static void init(Activity activity) {
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        if (paying) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, ERROR_UNPAID);
        }
    }

    public static void exit(Activity activity, final EgameExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("exit?")
                .setPositiveButton("exit", (dialog, which) -> listener.exit())
                .setNegativeButton("cancel", (dialog, which) -> listener.cancel())
                .show();
    }
}
