/*
 * Binds each Gds item to a VIP product row that shows its name and its price after "¥".
 */
package com.example.jituo.qqkzt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;

import java.util.List;

// 会员商品列表：名称、价格与两个支付按钮
public class VipAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {

    public VipAdapter(int layoutResId, List<Gds> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gds item) {
        // addOnClickListener routes taps on the two pay buttons to the adapter's item child click
        // listener, so the hosting screen tells them apart by view id.
        helper.setText(R.id.vip_name, item.getName())
                .setText(R.id.vip_price, "¥" + item.getPrice())
                .addOnClickListener(R.id.wx_zf)
                .addOnClickListener(R.id.zfb_zf);
    }
}
