/*
 * Lets the user edit a list of text, counter and date entries kept as JSON objects in the static
 * array PicSelectionActivity.textsJson, one row per object. Each bind reads an object's "type" to
 * show either an editable field or a tappable date label. Tapping a date label opens a time dialog
 * and then a date dialog when "is_time" is set, or only the date dialog otherwise. The dialogs
 * write the chosen hour, minutes, day, month and year back into that same JSON object and show the
 * result in the label using the object's "format" pattern.
 */
package app.gallery;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.PicSelectionActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

/**
 * A {@link RecyclerView.Adapter} that edits the text, counter and date parameters held in {@link PicSelectionActivity#G0}.
 */
public class TextPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The most recent date dialog; its OK and Cancel handlers read this field rather than their
     * own dialog argument.
     */
    public DatePickerDialog datePicker;
    /**
     * Set from the row type on every bind (0 text, 1 counter, 2 date), starting at -1. A type
     * matching none of these leaves the value from the previous bind in place.
     */
    public int itemType = -1;
    public Activity activity;

    public TextPickerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Presets the dialog with the stored "hour" and "minutes", or with the current clock time when
     * the stored hour reads "0".
     */
    public void showTimePicker(final TextView textView, int index) {
        final Calendar calendar = Calendar.getInstance();
        int hour = 0;
        int min = 0;
        try {
            if (!PicSelectionActivity.textsJson.getJSONObject(index).optString("hour").equalsIgnoreCase("0")) {
                hour = Integer.parseInt(PicSelectionActivity.textsJson.getJSONObject(index).optString("hour"));
                min = Integer.parseInt(PicSelectionActivity.textsJson.getJSONObject(index).optString("minutes"));

            } else {
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                min = calendar.get(Calendar.MINUTE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        TimePickerDialog timePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String time = "";
                // Pads each part to two digits, so 7 and 5 become "07:05:00".
                time = "" + (hourOfDay > 9 ? "" : "0") + hourOfDay + ":";
                time = time + (minute > 9 ? "" : "0") + minute + ":00";
                textView.setText(time);

                try {
                    //when user selects hour and minute, we are replacing old data by new data in Json Array.
                    PicSelectionActivity.textsJson.getJSONObject(index).put("hour", hourOfDay);
                    // Both values must be stored before the date dialog opens, because its OK
                    // handler reads them back with getInt to set the time of day.
                    PicSelectionActivity.textsJson.getJSONObject(index).put("minutes", minute);

                    // Chains straight into the date dialog, whose OK result then replaces this
                    // time-only text in the label.
                    showDatePicker(textView, PicSelectionActivity.textsJson.getJSONObject(index).optString("format"), index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, hour, min, false);
        timePicker.setTitle("Select Time");
        timePicker.show();
    }

    /**
     * Opens a date dialog whose OK handler stores the picked day, month and year in the row's JSON
     * object. It then shows the date in the label using the pattern given in format, adding the
     * stored hour and minutes when "is_time" is set.
     */
    public void showDatePicker(final TextView textView, final String format, final int index) {
        final Calendar calendar = Calendar.getInstance();
        int year = 0;
        int month = 0;
        int day = 0;
        try {
            //if replaced value is not blank, then show specific date and time otherwise show current date and time.
            if (!PicSelectionActivity.textsJson.getJSONObject(index).optString("replaced_value").equalsIgnoreCase("")) {
                year = Integer.parseInt(PicSelectionActivity.textsJson.getJSONObject(index).optString("year"));
                // The month is stored 1-based, while the dialog takes a 0-based month, so a stored
                // 3 opens the dialog on April's index 3 minus 1, which is March.
                month = Integer.parseInt(PicSelectionActivity.textsJson.getJSONObject(index).optString("month")) - 1;
                day = Integer.parseInt(PicSelectionActivity.textsJson.getJSONObject(index).optString("date"));

            } else {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {


            // No date-set listener is passed. The positive button set below reads the picker's
            // values directly instead.
            datePicker = new DatePickerDialog(activity, R.style.DateDialogTheme, null,
                    year, month, day);


            datePicker.setCancelable(true);
            datePicker.setCanceledOnTouchOutside(true);

            datePicker.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    int year = datePicker.getDatePicker().getYear();
                    // Converts the dialog's 0-based month back to 1-based before it is stored and
                    // formatted.
                    int month = datePicker.getDatePicker().getMonth() + 1;
                    int day = datePicker.getDatePicker().getDayOfMonth();

                    String m, d;
                    m = (month >= 9) ? "" + month : "0" + month;
                    d = (day > 9) ? "" + day : "0" + day;

                    // For example, 2024, month 3 and day 7 give "2024-03-07", which is parsed back
                    // into calendar below.
                    String enteredDate = year + "-" + m + "-" + d;
                    try {
                        // The day of month goes under the key "date", matching what this method
                        // reads back when it reopens on a stored date.
                        PicSelectionActivity.textsJson.getJSONObject(index).put("date", day);
                        PicSelectionActivity.textsJson.getJSONObject(index).put("month", month);
                        PicSelectionActivity.textsJson.getJSONObject(index).put("year", year);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    try {
                        Date date = sdf.parse(enteredDate);
                        calendar.setTime(date);
                        // Only rows flagged "is_time" get a time of day. The others keep the
                        // midnight that parsing a bare date yields.
                        if (PicSelectionActivity.textsJson.getJSONObject(index).optBoolean("is_time")) {
                            calendar.set(Calendar.MINUTE, PicSelectionActivity.textsJson.getJSONObject(index).getInt("minutes"));
                            calendar.set(Calendar.HOUR_OF_DAY, PicSelectionActivity.textsJson.getJSONObject(index).getInt("hour"));
                        }

                    } catch (ParseException | JSONException e) {
                        e.printStackTrace();
                    }

                    // The row's own "format" pattern decides what the label shows, in the device's
                    // default locale.
                    textView.setText(new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime()));


                }
            });
            datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    datePicker.dismiss();
                }
            });
            datePicker.show();
        } catch (Exception e) {

        }
    }


    @Override
    public int getItemCount() {
        // One row per object in the shared JSON array, so the list follows that array's current
        // length.
        return PicSelectionActivity.textsJson.length();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ParamViewHolder.
        final ParamViewHolder paramHolder = (ParamViewHolder) holder;


        try {
            // Text and counter rows show the EditText with text or number input. Date rows show
            // the tappable label instead.
            if (PicSelectionActivity.textsJson.getJSONObject(position).getString("type").equals("text")) {
                itemType = 0;
                paramHolder.dateText.setVisibility(View.GONE);
                paramHolder.editText.setVisibility(View.VISIBLE);
                paramHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (PicSelectionActivity.textsJson.getJSONObject(position).getString("type").equals("counter")) {
                itemType = 1;
                paramHolder.dateText.setVisibility(View.GONE);
                paramHolder.editText.setVisibility(View.VISIBLE);
                paramHolder.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (PicSelectionActivity.textsJson.getJSONObject(position).getString("type").equals("date")) {
                itemType = 2;
                paramHolder.dateText.setVisibility(View.VISIBLE);
                paramHolder.editText.setVisibility(View.GONE);
            }


            // Both views get the same "value" text, and the row type decides which one is visible.
            paramHolder.editText.setText(PicSelectionActivity.textsJson.getJSONObject(position).optString("value"));
            paramHolder.dateText.setText(PicSelectionActivity.textsJson.getJSONObject(position).optString("value"));
            paramHolder.labelText.setText(PicSelectionActivity.textsJson.getJSONObject(position).optString("label"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Keyboard handling is attached only to counter rows. The GO action toggles the soft
        // keyboard and reports the action as handled.
        if (itemType == 1)
            paramHolder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        return true;
                    }
                    return false;
                }
            });
        // For counter rows, gaining focus forces the keyboard to toggle open, and losing focus
        // toggles it with HIDE_IMPLICIT_ONLY.
        if (itemType == 1)
            paramHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                    if (!hasFocus) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    }

                }
            });
        // Uses the position captured at bind time to pick the dialogs, with "is_time" choosing
        // whether the time dialog runs first.
        paramHolder.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (PicSelectionActivity.textsJson.getJSONObject(position).optBoolean("is_time")) {
                        showTimePicker(paramHolder.dateText, position);
                    } else {
                        showDatePicker(paramHolder.dateText, PicSelectionActivity.textsJson.getJSONObject(position).optString("format"), position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates the same item_text layout whatever viewType is, since getItemViewType
        // returns a single value.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);

        return new ParamViewHolder(v);
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class ParamViewHolder extends RecyclerView.ViewHolder {
        public EditText editText;
        public TextView dateText;
        public TextView labelText;


        public ParamViewHolder(View view) {
            super(view);
            editText = view.findViewById(R.id.editText);
            // The view with id editText1 serves as the tappable date label.
            dateText = view.findViewById(R.id.editText1);
            labelText = view.findViewById(R.id.textView);
        }
    }
}
