/*
 * Helpers that build and show Material dialogs for an activity: a plain item list, a single-choice
 * list, a text prompt, a confirmation with optional parts, a date picker and a loading dialog
 * fragment. Each method builds its dialog in one pass and shows it at once. Results go back
 * through the Kotlin function objects passed in, or through the listener classes built around
 * them. Only the item list and the loading dialog first check that the activity is neither
 * finishing nor destroyed.
 */
package unnamed;

import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.View.LoadingDialog;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class LoadingDialogs {
    /**
     * Shows messages as a tappable list under an empty title and passes the tapped index to
     * listener. It does nothing while the activity is finishing or destroyed, because a dialog
     * cannot attach to a window that is going away.
     */
    public static final void showItemsDialog(FragmentActivity fragmentActivity, String[] messages, Function1 listener) {
        if (!fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragmentActivity);
            builder.setTitle("");
            String[] strings = messages;
            // which is the zero-based position of the tapped entry, so messages[which] is the
            // picked text. A plain item list closes itself after a tap.
            builder.setItems(strings, (dialog, which) -> listener.invoke(which));
            builder.show();
        }

    }

    /**
     * Shows items as radio choices with currentSelection checked and reports the picked index to
     * listener. Unlike showItemsDialog, it does not check the activity state first.
     */
    public static final void showSingleChoiceDialog(FragmentActivity fragmentActivity, List items, int currentSelection, Function1 listener) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragmentActivity);
        builder.setTitle("");
        Collection collection = items;
        // Every element must be a String, or toArray throws ArrayStoreException; an empty list
        // gives a dialog with no choices.
        CharSequence[] charSequence = (String[]) collection.toArray(new String[0]);
        int currentSelection1 = currentSelection;
        // A currentSelection of -1 shows the list with nothing checked. A pick closes the dialog.
        builder.setSingleChoiceItems(charSequence, currentSelection1, (dialog, which) -> {
            dialog.dismiss();
            listener.invoke(which);
        });
        builder.show();
    }

    /**
     * Shows a prompt with a text field, an optional message and an initial value. OK gives
     * positiveClicked and the field to a TextInputListener, and Cancel uses DismissClickListener
     * variant 1. A cancel by back press or outside tap reaches negativeClicked through
     * CancelCallback.
     */
    public static final void showTextInputDialog(Activity activity, String title, String msg, String value, ServiceFactory negativeClicked, Function1 positiveClicked) {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity);
        String s2 = title;
        alertDialog.setTitle(s2);
        // With a null msg the dialog shows only the title and the field.
        if (msg != null) {
            String s3 = msg;
            alertDialog.setMessage(s3);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        int id = R.layout.dialog_text_input;
        Activity activity2 = activity;
        int id1 = android.R.id.content;
        View view = activity2.findViewById(id1);
        // The content view serves only as the parent for resolving the layout's params.
        // attachToRoot is false, so the view stays out of the activity until setView places it in
        // the dialog.
        View inflate = layoutInflater.inflate(id, (ViewGroup)view, false);
        EditText editText = (EditText)inflate.findViewById(R.id.input);
        // Plain text class with no multi-line flag, so the field is single-line.
        int type = InputType.TYPE_CLASS_TEXT;
        editText.setInputType(type);
        // With a null value the field starts empty.
        if (value != null) {
            String string = value;
            editText.setText(string);
        }

        alertDialog.setView(inflate);

        int common_ok = R.string.common_ok;
        TextInputListener positive = new TextInputListener(positiveClicked, editText);
        alertDialog.setPositiveButton(common_ok, positive);

        int text = R.string.common_cancel;
        DismissClickListener negative = new DismissClickListener((byte) 1);
        alertDialog.setNegativeButton(text, negative);

        CancelCallback listener = new CancelCallback(negativeClicked, (byte) 1);
        alertDialog.setOnCancelListener(listener);
        alertDialog.show();
    }

    /**
     * Shows a confirmation with a title, an optional message, an optional custom positive label
     * and optional cancel handling. Bit 1 is never read, so title is always used. No cancelable
     * argument exists: the dialog is cancelable only when bit 8 is set. For example, mask 6 drops
     * message and positiveText, so the dialog has no message and an OK button.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String positiveText, Function0 onCancel, Function0 onPositive, int mask) {
        // each set bit of mask marks an argument left at its default
        String msg = null;
        if ((mask & 2) == 0) msg = message;
        String positive = null;
        if ((mask & 4) == 0) positive = positiveText;
        boolean cancelable = (mask & 8) != 0;
        Function0 negativeCallback = null;
        if ((mask & 16) == 0) negativeCallback = onCancel;
        Function0 positiveCallback = null;
        if ((mask & 32) == 0) positiveCallback = onPositive;

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity);
        alertDialog.setTitle(title);

        if (msg != null) {
            alertDialog.setMessage(msg);
        }

        // A custom label uses ClickAction variant 0. Without one, the button shows the common_ok
        // string and uses variant 1. Either way positiveCallback may be null.
        if (positive != null) {
            String positiveLabel = positive;
            ClickAction listener = new ClickAction(positiveCallback, (byte) 0);
            alertDialog.setPositiveButton(positiveLabel, listener);
        } else {
            ClickAction listener = new ClickAction(positiveCallback, (byte) 1);
            alertDialog.setPositiveButton(R.string.common_ok, listener);
        }

        // The Cancel button and the cancel listener exist only when onCancel survived the mask;
        // with bit 16 set, the dialog has the positive button alone.
        if (negativeCallback != null) {
            DismissClickListener listener = new DismissClickListener((byte) 0);
            alertDialog.setNegativeButton(R.string.common_cancel, listener);

            CancelCallback cancelListener = new CancelCallback(negativeCallback, (byte) 0);
            alertDialog.setOnCancelListener(cancelListener);
        }

        alertDialog.setCancelable(cancelable);
        alertDialog.show();
    }

    /**
     * Opens a Material date picker preselected at date and shown under tag. On confirm, the
     * positive listener gets a SwitchFunction1 that holds the UTC calendar and result.
     */
    public static void showDatePicker(AppCompatActivity appCompatActivity, Date date, String tag, Function3 result) {
        int common_ok = R.string.common_ok;
        Date date2 = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date2);
        calendar.set(Calendar.MILLISECOND, 0);
        // The picker takes its selection as UTC milliseconds, so the local calendar fields of date
        // are copied unchanged into a UTC calendar. A local 23:30 becomes 23:30 UTC, and the
        // picker shows the same day rather than one shifted by the zone offset.
        Calendar calendar2 = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        calendar2.setTimeZone(timeZone);
        calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
        Date time = calendar2.getTime();
        long selection = time.getTime();
        // calendar2 and result travel with the listener and are used only when the positive button
        // is pressed.
        SwitchFunction1 switchFunction = new SwitchFunction1(calendar2, result, (byte) 2);
        PositiveClickListener listener = new PositiveClickListener(switchFunction, (byte) 0);
        MaterialDatePicker picker = builder.setSelection(selection).setPositiveButtonText(common_ok).build();
        picker.addOnPositiveButtonClickListener(listener);
        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        // tag names the picker fragment in the activity's support FragmentManager.
        picker.show(fragmentManager, tag);
    }

    /**
     * Adds a LoadingDialog fragment under the tag "LoadingDialog" and returns it. It returns null
     * when the activity is finishing or destroyed, so callers must handle null.
     */
    public static final LoadingDialog showLoadingDialog(AppCompatActivity activity) {
        LoadingDialog result = null;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            LoadingDialog loadingDialog = new LoadingDialog();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            String string = "LoadingDialog";
            // commitAllowingStateLoss lets the add go through even after the activity saved its
            // state, where commit would throw IllegalStateException. The commit is asynchronous,
            // so the dialog appears after this method returns.
            fragmentManager.beginTransaction().add(loadingDialog, string).commitAllowingStateLoss();
            result = loadingDialog;
        }

        return result;
    }
}
