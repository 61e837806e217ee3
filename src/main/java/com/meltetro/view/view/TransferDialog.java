/*
 * A DialogFragment that asks for a transfer amount and shows the available balance. The tag it was
 * shown with sets the wording: "rollIn" selects the inbound texts, and any other non-empty tag
 * selects the outbound ones. onCreate sets a no-title style and keeps top-level instances across
 * configuration changes. onCreateView binds the views and fills them from the "balance" argument.
 * A tap on confirm hands the trimmed input text to the OnConfirmListener without parsing it.
 */
package com.meltetro.view.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.views.ClearEditText;
import com.meltetro.R;

public class TransferDialog extends DialogFragment {

    private ClearEditText etMoney;
    private TextView balanceView;
    private TextView confirmView;

    private OnConfirmListener confirmListener;

    /**
     * This holds the "balance" argument and stays 0.0 when no arguments were supplied.
     */
    private double balance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getDialog() is null when the fragment is embedded, so the title feature is requested
        // only when a dialog window exists.
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_transfer,container,false);

        initViews(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);

        if (getParentFragment() == null) {
            // Only top-level fragments are retained, because nested fragments cannot be retained.
            setRetainInstance(true);
        }
    }

    private void initViews(View rootView){

        etMoney = ButterKnife.findById(rootView,R.id.dialog_et_money);

        balanceView = ButterKnife.findById(rootView,R.id.dialog_tv_balance);

        confirmView = ButterKnife.findById(rootView,R.id.dialog_tv_confirm);

        String tag = getTag();

        // This has to run after balanceView is bound, since showBalance writes into it.
        showBalance();

        // A null or empty tag leaves the hint defined in the layout.
        if(!AbStrUtil.isEmpty(tag)){
            if("rollIn".equals(tag)){
                etMoney.setHint("请输入转入金额");
            }else{
                etMoney.setHint("请输入转出金额");
            }
        }

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(confirmListener != null){
                  // The listener gets the raw trimmed string, which is empty when nothing was
                  // typed.
                  confirmListener.onConfirm(etMoney.getText().toString().trim());
                }
            }
        });
    }

    public void showBalance(){
        Bundle args = getArguments();
        if (args != null) {
            // getDouble returns 0.0 when the key is missing.
            balance = args.getDouble("balance");
        }

        String tag = getTag();
        // For example, tag "rollIn" with balance 100.5 shows "可转入金额：100.5元". Without arguments or
        // a tag, the text is left as it is.
        if(args != null&&!AbStrUtil.isEmpty(tag)) {
            if("rollIn".equals(tag)){
                balanceView.setText("可转入金额：" + balance + "元");
            }else{
                balanceView.setText("可转出金额：" + balance + "元");
            }

        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }


    public interface OnConfirmListener{
        void onConfirm(String money);
    }

    /**
     * Falls back to embedded display when no dialog was created.
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            // With showsDialog off, the fragment's view is placed in its container rather than in
            // a dialog window.
            setShowsDialog(false);
        }
    }
}
