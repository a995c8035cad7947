/*
 * Builds a vertical box of single-line fields. The count, hints, keyboard actions and password
 * flags come from the abstract methods, and each array is read by field index. Each field takes an
 * equal share of the box's height.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/** A box of inputNums() fields, one under another, as its subclass describes them. */
public abstract class BaseInputView extends LinearLayout {

	private final EditText[] inputs;

	public BaseInputView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, inputBackground()));
		// The subclass methods are called from this constructor, before the subclass's fields are
		// set, so they must not depend on those fields.
		inputs = new EditText[inputNums()];
		for (int i = 0; i < inputs.length; i++) {
			inputs[i] = new EditText(context);
			inputs[i].setSingleLine();
			inputs[i].setTextColor(Color.WHITE);
			inputs[i].setHintTextColor(Color.LTGRAY);
			// Each array must have at least inputNums() entries, or this loop throws
			// ArrayIndexOutOfBoundsException.
			inputs[i].setHint(EfunResourceUtil.findStringByName(context, setInputHints()[i]));
			inputs[i].setImeOptions(setInputImeOptions()[i]);
			// Fields that are not flagged keep EditText's default input type.
			if (passwordTypes()[i]) {
				inputs[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			addView(inputs[i], new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	public abstract int[] setInputImeOptions();

	/** The names of the fields' hint strings. */
	public abstract String[] setInputHints();

	public abstract boolean[] passwordTypes();

	public abstract int inputNums();

	/** The name of the box's drawable. */
	public abstract String inputBackground();

	/** The fields' texts, in order. */
	public String[] getContentValues() {
		String[] values = new String[inputs.length];
		for (int i = 0; i < inputs.length; i++) {
			values[i] = inputs[i].getText().toString();
		}
		return values;
	}

	public EditText getInputView(int i) {
		// Throws ArrayIndexOutOfBoundsException for any i outside 0 to inputNums() - 1.
		return inputs[i];
	}
}
