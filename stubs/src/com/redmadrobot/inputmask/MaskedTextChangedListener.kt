// Stand-in for input-mask-android (not served here): keeps an EditText's text in the form of a mask
// while the user types, formatting through the app's masking.MaskFormatter.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation
import masking.MaskFormatter

/** Of [primaryFormat] and [affineFormats], the mask with the highest WHOLE_STRING affinity formats the text. */
class MaskedTextChangedListener(
    private val primaryFormat: String,
    private val affineFormats: List<String>,
    private val customNotations: List<Notation>,
    affinityCalculationStrategy: AffinityCalculationStrategy,
    private val autocomplete: Boolean,
    private val autoskip: Boolean,
    private val field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    /** One mask, no custom notations, autocompleting as the user types. */
    constructor(format: String, field: EditText, listener: TextWatcher?, valueListener: ValueListener?) : this(
        format, emptyList(), emptyList(), AffinityCalculationStrategy.WHOLE_STRING, true, false, field, listener, valueListener
    )

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private var afterText = ""
    private var caretPosition = 0
    private var deleting = false
    private var formatting = false

    /**
     * The strategy argument goes unused; the library scores each mask by it, while here the score
     * is always for the whole text.
     */
    private fun format(text: CaretString): MaskFormatter.Result = (listOf(primaryFormat) + affineFormats)
        .map { MaskFormatter.CACHE.getOrPut(it) { MaskFormatter(it, customNotations) }.format(text) }
        .maxByOrNull { it.affinity }!!

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!formatting) listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (formatting) return
        deleting = before > 0 && count == 0
        caretPosition = if (deleting) start else start + count
        afterText = s?.toString() ?: ""
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        if (formatting) return
        val gravity = if (deleting) CaretString.CaretGravity.BACKWARD(autoskip) else CaretString.CaretGravity.FORWARD(autocomplete)
        show(format(CaretString(afterText, caretPosition, gravity)))
        listener?.afterTextChanged(edit)
    }

    /** An empty field shows the mask's leading fixed characters once it gets the focus. */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The library reformats the current text on focus too; this stub acts only when the field
        // is empty.
        if (hasFocus && autocomplete && field.text.isEmpty()) {
            show(format(CaretString("", 0, CaretString.CaretGravity.FORWARD(true))))
        }
    }

    private fun show(result: MaskFormatter.Result) {
        formatting = true
        field.setText(result.formattedText.string)
        field.setSelection(result.formattedText.caretPosition.coerceIn(0, field.text.length))
        formatting = false
        valueListener?.onTextChanged(result.complete, result.extractedValue, result.formattedText.string)
    }
}
