/*
 * A dialog for choosing a personal or company account type. onCreateView inflates the layout,
 * finds the views and routes their clicks to onClick. Tapping a row swaps the selection icons and
 * stores accountType (0 personal, 1 company). Confirm passes the stored value to the listener, and
 * cancel dismisses. When hosted directly by an activity, the instance is retained across activity
 * recreation.
 */
package com.meltetro.view.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class RegisterTypeDialog extends DialogFragment implements View.OnClickListener {
    ImageView personalIcon;
    LinearLayout personalLayout;
    ImageView companyIcon;
    LinearLayout companyLayout;
    TextView cancelButton;
    TextView confirmButton;

    /**
     * Defaults to 0, so confirming without tapping either row reports the personal type.
     */
    private int accountType = 0;
    /**
     * It may be null, in which case confirm does nothing.
     */
    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm(int accountType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the content view is created, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogView = inflater.inflate(R.layout.dialog_register_type, container, false);
        initViews(dialogView);
        ButterKnife.bind(this, dialogView);

        return dialogView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE,android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        if (getParentFragment() == null) {
            // 设置 retain instance ，保证 dialog 在 activity 重新初始化的时候不被销毁
            setRetainInstance(true);
        }
    }

    private void initViews(View view) {
        personalIcon = ButterKnife.findById(view, R.id.dialog_register_iv_personal);
        personalLayout = ButterKnife.findById(view, R.id.dialog_register_ll_personal);
        companyIcon = ButterKnife.findById(view, R.id.dialog_register_iv_company);
        companyLayout = ButterKnife.findById(view, R.id.dialog_register_ll_company);
        cancelButton = ButterKnife.findById(view, R.id.dialog_register_tv_cancel);
        confirmButton = ButterKnife.findById(view, R.id.dialog_register_tv_confirm);

        personalLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(cancelButton)) {
            // Dismissing with state loss allowed avoids a failure if the click arrives after the
            // host has saved its state.
            dismissAllowingStateLoss();
        } else if (v.equals(confirmButton)) {
            if (confirmListener != null) {
                // Confirm does not dismiss the dialog; closing it is left to the listener.
                confirmListener.onConfirm(accountType);
            }
        } else if (v.equals(companyLayout)) {
            companyIcon.setImageResource(R.mipmap.ic_register_select);
            personalIcon.setImageResource(R.mipmap.ic_register_normal);
            // The company choice is stored as 1; the icons swap so that only the company row shows
            // as selected.
            accountType = 1;
        } else if (v.equals(personalLayout)) {
            accountType = 0;
            companyIcon.setImageResource(R.mipmap.ic_register_normal);
            personalIcon.setImageResource(R.mipmap.ic_register_select);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            // With no dialog present, turning off showsDialog makes the fragment behave as an
            // ordinary embedded view instead of attaching its view to a dialog.
            setShowsDialog(false);
        }
    }
}
