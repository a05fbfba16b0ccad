package com.obdenix.dialog;

import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.obdenix.R;

/**
 * Date dialog of the data search (layout timedialog). The chosen date is shown on top while
 * the picker turns; "sure" hands it to the listener as year, 0-based month and day, "cancel"
 * closes without a result.
 */
public class mDatePickerDialog extends Dialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

	private OnDateSetListener mCallBack;
	private DatePicker mDatePicker;
	private TextView mTvDate;

	/**
	 * @param type picker mode; the data screens use 1, a full year-month-day date
	 */
	public mDatePickerDialog(Context context, OnDateSetListener callBack, int type, int year, int monthOfYear,
			int dayOfMonth) {
		super(context);
		mCallBack = callBack;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timedialog);
		mTvDate = (TextView) findViewById(R.id.tv_date);
		mDatePicker = (DatePicker) findViewById(R.id.datePicker1);
		mDatePicker.init(year, monthOfYear, dayOfMonth, this);
		findViewById(R.id.sure).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		onDateChanged(mDatePicker, year, monthOfYear, dayOfMonth);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		mTvDate.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sure && mCallBack != null) {
			mDatePicker.clearFocus();
			mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
					mDatePicker.getDayOfMonth());
		}
		dismiss();
	}
}
