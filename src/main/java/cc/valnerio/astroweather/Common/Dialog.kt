/*
 * Activity extensions that build and show AlertDialogs for text entry, date entry, single choice,
 * loading and alerts. Each one reports its result through a callback. The exception is
 * showLoading, which returns the shown dialog so the caller can dismiss it. Text and date entry
 * inflate the same dialog_text_input layout and read its input EditText when OK is pressed.
 */
package cc.valnerio.astroweather.Common

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import cc.valnerio.astroweather.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Activity.showTextInput(title: String, placeholder: String? = null, handler: (String) -> Unit) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)

    val inflater = LayoutInflater.from(this)
    // The content view serves only as the parent for layout parameters, and attachToRoot false
    // leaves attaching the view to setView.
    val view = inflater.inflate(R.layout.dialog_text_input, this.findViewById(android.R.id.content), false)

    val text = view.findViewById<EditText>(R.id.input)!!
    text.inputType = InputType.TYPE_CLASS_TEXT
    if (placeholder != null)
        // The placeholder is set as real text, so pressing OK without editing returns it
        // unchanged.
        text.setText(placeholder)

    builder.setView(view)
    builder.setPositiveButton(R.string.common_ok) {_, _-> handler(text.text.toString())}
    builder.setNegativeButton(R.string.common_cancel) {di, _-> di.cancel()}
    builder.show()
}

fun Activity.showDateInput(title: String, format: String, handler: (Date?) -> Unit) {
    val formatter = SimpleDateFormat(format, Locale.US)

    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)

    val inflater = LayoutInflater.from(this)
    val view = inflater.inflate(R.layout.dialog_text_input, this.findViewById(android.R.id.content), false)

    val text = view.findViewById<EditText>(R.id.input)!!
    text.hint = formatter.format(Date())
    text.inputType = InputType.TYPE_CLASS_TEXT

    builder.setView(view)
    // A failed parse, such as empty or badly formatted input, reaches the handler as null instead
    // of throwing.
    builder.setPositiveButton(R.string.common_ok) {_, _->
        try { handler(formatter.parse(text.text.toString())) } catch (e: Exception) { handler(null)}
    }
    builder.setNegativeButton(R.string.common_cancel) {di, _-> di.cancel()}
    builder.show()
}

fun Activity.showSingleSelection(title: String, selections: List<String>, checkedIndex: Int, handler: (Int) -> Unit) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    // Picking an item reports its index and closes the dialog at once, with no OK step.
    builder.setSingleChoiceItems(selections.toTypedArray(), checkedIndex) {di, i-> handler(i); di.dismiss()}
    builder.show()
}

fun Activity.showLoading(title: String, cancelHandler: (() -> Unit)? = null): AlertDialog {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    // Without a cancel handler, back and outside touches can't close the dialog, so the caller
    // must dismiss the returned dialog.
    if (cancelHandler != null) {
        builder.setCancelable(true)
        builder.setNegativeButton(R.string.common_cancel) {di, _-> di.cancel()}
        builder.setOnCancelListener { cancelHandler() }
    } else builder.setCancelable(false)
    return builder.show()
}

fun Activity.showAlert(title: String, detail: String? = null, confirmButtonTitle: String? = null, handler: (() -> Unit)? = null) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    if (detail != null) builder.setMessage(detail)
    if (confirmButtonTitle != null) {
        builder.setPositiveButton(confirmButtonTitle) { _, _ -> handler?.invoke() }
    } else {
        builder.setPositiveButton(R.string.common_ok) { _, _ -> handler?.invoke() }
    }
    // A Cancel button appears only when there is a handler to skip.
    if (handler != null) {
        builder.setNegativeButton(R.string.common_cancel) {di, _-> di.cancel()}
    }
    builder.show()
}
