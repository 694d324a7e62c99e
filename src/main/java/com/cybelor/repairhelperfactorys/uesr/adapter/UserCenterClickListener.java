/*
 * Opens the screen that matches a user center row, starting it from the adapter's context.
 * Positions 0 to 5 follow the title order in UserCenterAdapter. Any other position does nothing.
 */
package com.cybelor.repairhelperfactorys.uesr.adapter;

import android.content.Intent;
import android.view.View;

import com.cybelor.repairhelperfactorys.account.activity.AccountBindingActivity;
import com.cybelor.repairhelperfactorys.mywallet.activity.WalletActivity;
import com.cybelor.repairhelperfactorys.setting.activity.SettingActivity;
import com.cybelor.repairhelperfactorys.uesr.activity.ChangePassWordActivity;
import com.cybelor.repairhelperfactorys.uesr.activity.ContactActivity;
import com.cybelor.repairhelperfactorys.uesr.activity.ModifyRegisterInfo;

class UserCenterClickListener implements View.OnClickListener{

    final UserCenterAdapter adapter;
    /**
     * The position is fixed when the listener is created, which is why the adapter makes a new
     * listener for each bind.
     */
    private final int position;

    UserCenterClickListener(UserCenterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (position) {
            case 0:// 修改注册信息
                adapter.context.startActivity(new Intent(adapter.context,
                        ModifyRegisterInfo.class));
                break;
            case 1:// 绑定银行卡
                adapter.context.startActivity(new Intent(adapter.context,
                        AccountBindingActivity.class));
                break;
            case 2:// 我的钱包
                adapter.context.startActivity(new Intent(adapter.context,
                        WalletActivity.class));
                break;
            case 3:// 修改密码
                adapter.context.startActivity(new Intent(adapter.context,
                        ChangePassWordActivity.class));
                break;
            case 4:// 联系我们
                adapter.context.startActivity(new Intent(adapter.context,
                        ContactActivity.class));
                break;
            case 5:// 设置
                adapter.context.startActivity(new Intent(adapter.context,
                        SettingActivity.class));
                break;
            // Positions outside 0 to 5 open nothing.
            default:
                break;
        }
    }
}
