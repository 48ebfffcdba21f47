package com.calbedor.diatracker.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * The on/off button of the reminder rows: a checkable button. RemDia and RemMed use it as a plain
 * Button (text and background), ReminderDisplay as a switch (checked state and its listener).
 */
public class CustomSwitchBtn extends CompoundButton {

	/**
	 * Layout inflation calls this two-argument constructor, so the button can be declared in XML.
	 */
	public CustomSwitchBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
