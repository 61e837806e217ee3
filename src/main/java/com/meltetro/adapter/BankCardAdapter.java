/*
 * Shows bank cards in rows of a fixed layout through the shared base adapter, writing each card's
 * bank name and its tail number behind a masked prefix.
 */
package com.meltetro.adapter;

import com.selvenor.views.recyclerView.BaseRecyclerViewAdapter;
import com.selvenor.views.recyclerView.BaseViewHolder;
import com.meltetro.R;
import com.meltetro.entity.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseRecyclerViewAdapter {


    public BankCardAdapter(List availableData) {
        super(R.layout.activity_bind_bank_list, availableData);
    }


    @Override
    protected void convert(BaseViewHolder baseHolder, Object bankCard) {
        convertCard(baseHolder, (BankCard) bankCard);
    }

    protected void convertCard(BaseViewHolder baseHolder, BankCard bankCard) {
        // For example, a tail of 1234 is shown as "**** **** **** 1234".
        baseHolder.setText(R.id.bank_card_tv_name, bankCard.getBankName())
                .setText(R.id.bank_card_tv_num, "**** **** **** " + bankCard.getCardTailNum());

    }

}
