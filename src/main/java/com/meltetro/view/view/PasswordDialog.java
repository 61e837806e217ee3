/*
 * Shows a title-less dialog asking for the trade password, built in code as a vertical column of a
 * title, a masked ClearEditText and a red confirm button. Tapping the button hands the input field
 * itself to the listener set by setOnPasswordListener. The dialog never reads, checks or dismisses
 * anything itself, so that is left to the listener.
 */
package com.meltetro.view.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvenor.views.ClearEditText;

/**
 * 交易密码输入框
 */
public class PasswordDialog extends Dialog {

    private ClearEditText etPassword;
    private OnPasswordListener passwordListener;

    public interface OnPasswordListener {
        /**
         * Receives the field, not its text, so the receiver reads it, may clear it, and decides
         * whether to dismiss.
         */
        void onPasswordEntered(ClearEditText password);
    }

    public PasswordDialog(Context context) {
        super(context);
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.passwordListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, since Android takes window features only before content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16 dp in pixels, e.g. 48 at density 3; the confirm button uses half of it above and
        // below its text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("请输入交易密码");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        etPassword = new ClearEditText(context);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(etPassword);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(Color.parseColor("#E8473B"));
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, pad / 2, 0, pad / 2);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (passwordListener != null) {
                    passwordListener.onPasswordEntered(etPassword);
                }
            }
        });
        root.addView(confirm);
        setContentView(root);
    }
}
