/*
 * Binds CouponInfo items to coupon list rows, restyling each row by the coupon's status and
 * filling in its amount, name, scope and expiry. Rows are recycled through a CouponViewHolder kept
 * in the row tag. Every field that one status branch sets must be set again by the other branches,
 * or the previous row's value remains. Statuses 2 and 1 share the coupons_bg04 look and differ
 * only in the stamp image, while status 0 uses coupons_bg01 and hides the stamp.
 */
package com.cybelor.repairhelperfactorys.mywallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;

import java.math.BigDecimal;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero rows, so no rows are requested.
     */
    private List<CouponInfo> coupons;

    private Context context;

    /**
     * Loaded once per adapter; fill-after keeps the rotated end state after the animation
     * finishes.
     */
    private Animation rotateAnimation;

    public CouponAdapter(Context context, List<CouponInfo> coupons){
        this.context=context;
        this.coupons=coupons;
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_right);
        rotateAnimation.setFillAfter(true);
    }

    @Override
    public int getCount() {
        return coupons!=null?coupons.size():0;
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponInfo couponInfo= (CouponInfo) getItem(position);
        CouponViewHolder mViewHolder=null;
        // The ten subviews are inflated and looked up only for new rows; recycled rows reuse the
        // holder from their tag.
        if(convertView==null){
            mViewHolder=new CouponViewHolder(this);
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_coupon_listview_item,parent,false);
            mViewHolder.background=convertView.findViewById(R.id.coupon_bg);
            mViewHolder.symbolView=(TextView)convertView.findViewById(R.id.renminbi);
            mViewHolder.lineView=(TextView)convertView.findViewById(R.id.line_text);
            mViewHolder.moneyView=(TextView)convertView.findViewById(R.id.money);
            mViewHolder.styleView=(TextView) convertView.findViewById(R.id.coupon_style);
            mViewHolder.scopeView=(TextView)convertView.findViewById(R.id.user_scope);
            mViewHolder.validityView=(TextView)convertView.findViewById(R.id.validity);
            mViewHolder.scopeHintView=(TextView)convertView.findViewById(R.id.user_scope_hint);
            mViewHolder.validityHintView=(TextView)convertView.findViewById(R.id.validity_hint);
            mViewHolder.expiredImage=(ImageView) convertView.findViewById(R.id.expired_image);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder=(CouponViewHolder)convertView.getTag();
        }
        // Status 2 uses the coupons_bg04 background, muted text colors and the overdue_ico stamp.
        if (couponInfo != null && couponInfo.getStatus()==2) {
            mViewHolder.background.setBackgroundResource(R.drawable.coupons_bg04);
            mViewHolder.lineView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.styleView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.scopeView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.validityView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.scopeHintView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.validityHintView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.symbolView.setTextColor(Color.parseColor("#ededed"));
            mViewHolder.moneyView.setTextColor(Color.parseColor("#ededed"));
            mViewHolder.expiredImage.setBackgroundResource(R.drawable.overdue_ico);
            mViewHolder.expiredImage.setVisibility(View.VISIBLE);
        } else if(couponInfo != null && couponInfo.getStatus()==0){
            mViewHolder.background.setBackgroundResource(R.drawable.coupons_bg01);
            mViewHolder.lineView.setTextColor(Color.parseColor("#ea8f00"));
            mViewHolder.styleView.setTextColor(Color.parseColor("#ba7300"));
            mViewHolder.scopeView.setTextColor(Color.parseColor("#ba7300"));
            mViewHolder.validityView.setTextColor(Color.parseColor("#ba7300"));
            mViewHolder.scopeHintView.setTextColor(Color.parseColor("#ba7300"));
            mViewHolder.validityHintView.setTextColor(Color.parseColor("#ba7300"));
            // Status 0 takes the amount colors from the white color resource rather than from a
            // literal.
            mViewHolder.symbolView.setTextColor(context.getResources().getColor(R.color.white));
            mViewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.white));
            mViewHolder.expiredImage.setVisibility(View.GONE);
        } else if(couponInfo != null && couponInfo.getStatus()==1){
            mViewHolder.background.setBackgroundResource(R.drawable.coupons_bg04);
            mViewHolder.lineView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.styleView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.scopeView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.validityView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.scopeHintView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.validityHintView.setTextColor(Color.parseColor("#bebebe"));
            mViewHolder.symbolView.setTextColor(Color.parseColor("#ededed"));
            mViewHolder.moneyView.setTextColor(Color.parseColor("#ededed"));
            mViewHolder.expiredImage.setBackgroundResource(R.drawable.useed_ico);
            mViewHolder.expiredImage.setVisibility(View.VISIBLE);
            mViewHolder.moneyView.setText(couponInfo.getMoney().toString());
            mViewHolder.styleView.setText(couponInfo.getName());
        }
        // The amount is rounded half-up to two places, without trailing zeros. For example, 12.5
        // shows 12.5, 20 shows 20, and 12.999 rounds to 13.00 and shows 13.
        Double d= couponInfo.getMoney();
        // new BigDecimal(double) keeps the double's exact binary value, so rounding acts on that
        // value: 1.005 is stored just below 1.005 and shows as 1.
        BigDecimal b=new BigDecimal(d.doubleValue());
        // toPlainString is needed because 20.00 after stripTrailingZeros is 2E+1, which toString
        // would print in exponent form.
        String i= b.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        mViewHolder.moneyView.setText(i);
        mViewHolder.styleView.setText(couponInfo.getName());
        // An empty description clears the scope text and hides its hint with INVISIBLE, which
        // keeps the row's layout space, so a recycled row doesn't show an earlier coupon's scope.
        if (!TextUtils.isEmpty(couponInfo.getDesc())) {
            mViewHolder.scopeHintView.setVisibility(View.VISIBLE);
            mViewHolder.scopeView.setText(couponInfo.getDesc());
        }else{
            mViewHolder.scopeView.setText("");
            mViewHolder.scopeHintView.setVisibility(View.INVISIBLE);
        }
        // Expiry text is set on every row, so recycled rows always show the current coupon's
        // value.
        mViewHolder.validityView.setText(couponInfo.getExpirationData());
        return convertView;
    }
}
