/*
 * Checks a report or block request made from the notification screen's dialog and sends it. The
 * checks run in order: a chosen reason, a non-empty email, a valid email, then a reason text. The
 * first check that fails shows its toast and returns; when all pass, the report is prepared and
 * submitted and the dialog closed.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import app.ads.AppUtils;

public class NotificationReportSubmitListener implements View.OnClickListener {
    public final NotificationDetailsActivity activity;
    public final Template template;
    public final String action;
    public final RadioGroup reasonGroup;
    public final EditText emailField;
    public final EditText reasonField;

    public NotificationReportSubmitListener(NotificationDetailsActivity activity, RadioGroup reasonGroup, EditText emailField,
                                            EditText reasonField, String action, Template template, String url) {
        this.activity = activity;
        this.reasonGroup = reasonGroup;
        this.emailField = emailField;
        this.reasonField = reasonField;
        this.action = action;
        this.template = template;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View v) {
        // -1 is what RadioGroup returns when no option is selected.
        if (reasonGroup.getCheckedRadioButtonId() == -1) {
            Toast.makeText(activity, "Select any one option for violation content", Toast.LENGTH_SHORT).show();
        } else if (emailField.getText().toString().length() == 0) {
            Toast.makeText(activity, "Enter Email", Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isValidEmail(emailField.getText().toString())) {
            Toast.makeText(activity, "Enter valid Email", Toast.LENGTH_SHORT).show();
        } else if (reasonField.getText().toString().length() == 0) {
            Toast.makeText(activity, "Enter Reason", Toast.LENGTH_SHORT).show();
        } else {
            // prepareReport runs even for an action that is neither report_user nor block_user; in
            // that case nothing is submitted and the dialog still closes.
            AppUtils.prepareReport(activity);
            // report_user sends the checked button's tag, found through activity.dialog. The
            // button must be inside that dialog and have a tag, otherwise a NullPointerException
            // is thrown. block_user sends an empty reason. The email and reason are trimmed only
            // here, while the checks above tested the untrimmed text.
            if (action.equals("report_user")) {
                AppUtils.submitReport(activity, activity.dialog.findViewById(reasonGroup.getCheckedRadioButtonId()).getTag().toString(), String.valueOf(template.getId()), emailField.getText().toString().trim(), reasonField.getText().toString().trim());
            } else if (action.equals("block_user")) {
                AppUtils.submitReport(activity, "", String.valueOf(template.getId()), emailField.getText().toString().trim(), reasonField.getText().toString().trim());
            }
            activity.dialog.dismiss();
        }
    }
}
