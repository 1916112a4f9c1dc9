/*
 * Handles clicks in two ways, chosen by mode. Modes 0 to 3 come from the first constructor and act
 * on a file-list dialog: the order ImageButton's tag holds the order currently shown, and a click
 * rebuilds the list through MainActivity in the other order. The second constructor sets mode 4.
 * That mode looks up a public method, named by payload, that takes a View, searching the view's
 * context and its base contexts. It caches the method in target and invokes it with the clicked
 * view, as the android:onClick layout attribute does.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * In list modes this is the path view; in mode 4 it is the view whose context starts the
     * method search.
     */
    public final View view;
    /**
     * In list modes this is the activity. In mode 4 it starts null and is replaced by the context
     * where the method was found, which then receives the call.
     */
    public Context context;
    /**
     * An AlertDialog.Builder in list modes, or the method name as a String in mode 4.
     */
    public final Object payload;
    /**
     * The order ImageButton in list modes. In mode 4 it stays null until the first click caches
     * the Method found.
     */
    public Object target;

    public final int mode;

    public ViewClickHandler(MainActivity activity, AlertDialog.Builder builder, View unusedPathView, ImageButton unusedOrderButton, int mode) {
        this.mode = mode;
        this.context = activity;
        this.payload = builder;
        this.view = unusedPathView;
        this.target = unusedOrderButton;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MainActivity mainActivity = (MainActivity) context;
                AlertDialog.Builder builder = (AlertDialog.Builder) payload;
                View pathView = view;
                ImageButton orderButton = (ImageButton) target;

                SharedPreferences prefs = MainActivity.prefs;

                {
                    // The tag names the order now shown, so the list is rebuilt the other way and
                    // the icon and tag are then switched to match. For example, an Asc tag leads
                    // to a Dsc list, a downward arrow and a Dsc tag.
                    if (orderButton.getTag().equals(mainActivity.getString(R.string.Asc))) {
                        mainActivity.populateFileListSingle(builder, pathView, mainActivity.getString(R.string.Dsc));
                        orderButton.setImageDrawable(ContextCompat.getDrawable(mainActivity.getApplicationContext(), R.drawable.arrow_downward_48px));
                        orderButton.setTag(mainActivity.getString(R.string.Dsc));
                    } else {
                        mainActivity.populateFileListSingle(builder, pathView, mainActivity.getString(R.string.Asc));
                        orderButton.setImageDrawable(ContextCompat.getDrawable(mainActivity.getApplicationContext(), R.drawable.arrow_upward_48px));
                        orderButton.setTag(mainActivity.getString(R.string.Asc));
                    }
                }
            }
            break;

            case 1: {
                // Modes 1 and 2 hand the same four values to MainActivity.toggleSortOrder instead
                // of flipping the order here.
                MainActivity.toggleSortOrder((MainActivity) context, (AlertDialog.Builder) payload, view, (ImageButton) target);
            }
            break;

            case 2: {
                MainActivity.toggleSortOrder((MainActivity) context, (AlertDialog.Builder) payload, view, (ImageButton) target);
            }
            break;

            case 3: {
                MainActivity mainActivity = (MainActivity) context;
                AlertDialog.Builder builderFileName = (AlertDialog.Builder) payload;
                View pathViewMove = view;
                ImageButton orderButtonMove = (ImageButton) target;

                SharedPreferences prefs = MainActivity.prefs;

                int fileSelectedTag;

                // The flip works as in mode 0, but populateFileListSelect returns an index, which
                // is stored as selectedFileIndex once the button is updated.
                if (orderButtonMove.getTag().equals(mainActivity.getString(R.string.Asc))) {
                    fileSelectedTag = mainActivity.populateFileListSelect(builderFileName, pathViewMove, mainActivity.getString(R.string.Dsc));
                    orderButtonMove.setImageDrawable(ContextCompat.getDrawable(mainActivity.getApplicationContext(), R.drawable.arrow_downward_48px));
                    orderButtonMove.setTag(mainActivity.getString(R.string.Dsc));
                } else {
                    fileSelectedTag = mainActivity.populateFileListSelect(builderFileName, pathViewMove, mainActivity.getString(R.string.Asc));
                    orderButtonMove.setImageDrawable(ContextCompat.getDrawable(mainActivity.getApplicationContext(), R.drawable.arrow_upward_48px));
                    orderButtonMove.setTag(mainActivity.getString(R.string.Asc));
                }
                mainActivity.selectedFileIndex = fileSelectedTag;
            }
            break;

            default: {
                findMethod:
                {
                    // The search runs only on the first click; later clicks reuse the cached
                    // Method and context.
                    if (target == null) {
                        Context context = view.getContext();
                        while (context != null) {
                            try {
                                // Restricted contexts are skipped. getMethod finds only public
                                // methods, including inherited ones, so a non-public method is
                                // never matched.
                                if (!context.isRestricted()) {
                                    final Method method = context.getClass().getMethod((String) payload, View.class);
                                    if (method != null) {
                                        target = method;
                                        this.context = context;
                                        break findMethod;
                                    }
                                }
                            } catch (NoSuchMethodException e) {
                                // Failed to find method, keep searching up the hierarchy.
                            }

                            // Each ContextWrapper is unwrapped to its base context, so a method on
                            // an activity is found even behind a wrapping context. A context that
                            // is not a wrapper ends the search.
                            if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                            } else {
                                // Can't search up the hierarchy, null out and fail.
                                context = null;
                            }
                        }

                        // When no context has the method, the error names the view's class and, if
                        // the view has an id, its resource entry name.
                        final int id = view.getId();
                        final String idText = id == View.NO_ID ? "" : " with id '" +
                                view.getContext().getResources().getResourceEntryName(id) + "'";
                        throw new IllegalStateException("Could not find method " + payload
                                + "(View) in a parent or ancestor Context for android:onClick "
                                + "attribute defined on view " + view.getClass() + idText);
                    }
                }

                // Reflection failures are rethrown as IllegalStateException with the original
                // exception as cause, including any exception thrown by the invoked method.
                try {
                    ((Method) target).invoke(context, v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method"
                            + " for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
            }
        }
    }

    /**
     * Builds the mode 4 handler; context and target stay null until the first click fills them.
     */
    public ViewClickHandler(View view, String methodName) {
        this.mode = 4;
        this.view = view;
        this.payload = methodName;
    }
}
