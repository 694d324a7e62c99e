package com.cybelor.repairhelperfactorys.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.BankService;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.dialog.DialogHelper;
import com.cybelor.repairhelperfactorys.entity.BankAccountInfo_V2;

import java.util.HashMap;

/**
 * 银行账户绑定首页
 */
public class AccountBindingActivity extends BaseActivity implements
        View.OnClickListener, OnTitleClickListener {
    private CommonTitle titleView;
    private View addView;
    private Button addButton;
    private View deleteView;
    private View deleteButton;
    private TextView bankNameView;
    private TextView bankNumberView;
    private ImageView bankIcon;
    // 银行名称dic
    private HashMap<String, String> bankNames = new HashMap<String, String>();
    // 图片加载
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private ImageLoadingListener iconListener = new BankIconFadeListener(this);
    // 银行账户信息
    BankAccountInfo_V2 bankAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding);
        titleView = (CommonTitle) findViewById(R.id.common_title);
        addView = findViewById(R.id.account_binding_add_view);
        addButton = (Button) findViewById(R.id.account_binding_add_btn);
        deleteView = findViewById(R.id.account_binding_delete_view);
        deleteView.setOnClickListener(this);
        deleteButton = findViewById(R.id.account_binding_delete_btn);
        bankIcon = (ImageView) findViewById(R.id.bank_icon);
        bankNameView = (TextView) findViewById(R.id.account_bank_name);
        bankNumberView = (TextView) findViewById(R.id.account_bank_number);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        titleView.setOnTitleClickListener(this);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.user_defaultimg_bg)
                .showImageOnFail(R.drawable.user_defaultimg_bg)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();
        imageLoader = ImageLoader.getInstance();
        loadBankNames();
    }

    /**
     * Reloads on every return to the screen, so an account saved or edited in AddBankCardActivity
     * shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAccount();
    }

    @Override
    public void onTitleClick(int which) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_binding_add_btn: {
                Intent intent = new Intent();
                intent.setClass(this, AddBankCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BankAccountInfo", null);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            // Tapping the shown card opens the editor with the loaded account. The add button
            // passes null instead, which makes AddBankCardActivity start a new account.
            case R.id.account_binding_delete_view: {
                Intent intent = new Intent();
                intent.setClass(this, AddBankCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BankAccountInfo", bankAccount);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.account_binding_delete_btn: {
                showDeleteDialog();
                break;
            }
        }
    }

    /**
     * Deletion runs only after the dialog reports confirmation; see ConfirmDeleteListener.
     */
    private void showDeleteDialog() {
        DialogHelper.showDialog(this, 2, "",
                this.getResources()
                        .getString(R.string.account_delete_btn_title),
                new ConfirmDeleteListener(this));
    }

    /**
     * Exactly one pair is visible: either the add view and button, or the delete view and button.
     */
    void updateActionButtons(boolean isAddAction) {
        if (isAddAction) {
            deleteView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            addView.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty account number means no card is bound, so only the add controls are shown.
     * Otherwise the deposit bank must be non-null.
     */
    void showAccount(BankAccountInfo_V2 accountInfo) {
        if (TextUtils.isEmpty(accountInfo.getmAccountNumber())) {
            updateActionButtons(true);
        } else {
            updateActionButtons(false);
            String accountStr = accountInfo.getmAccountNumber();
            // Numbers of five or more characters shrink to their last four, e.g.
            // "6222021234567890" becomes "7890". Shorter ones are shown whole.
            if (accountStr.length() >= 5) {
                accountStr = accountStr.substring(accountStr.length() - 4,
                        accountStr.length());
            }
            imageLoader.displayImage(accountInfo.getmDepositBank().getmIcon(),
                    bankIcon,
                    imageOptions,
                    iconListener);
            bankNameView.setText(accountInfo.getmDepositBank().getmName());
            // The label is the tail-number text, the tail and the type name, joined with no
            // separator.
            bankNumberView.setText(getString(R.string.account_bank_tail_num)
                    + accountStr + getAccountTypeName(accountInfo.getmType()));
        }
    }

    /**
     * The code must parse as an int, or NumberFormatException is thrown. "1" gives credit card;
     * "0" and every other number give deposit card.
     */
    private String getAccountTypeName(String tyupeCode) {
        String name = "";
        switch (Integer.parseInt(tyupeCode)) {
            case 0:
                name = getResources().getString(
                        R.string.account_bank_deposit_card);
                break;
            case 1:
                name = getResources()
                        .getString(R.string.account_bank_credit_card);
                break;
            default:
                name = getResources().getString(
                        R.string.account_bank_deposit_card);
                break;
        }
        return name;
    }

    private void loadAccount() {
        LoadAccountTask task = new LoadAccountTask(this, this);
        BankService.getInstance().loadBankAccount(getUserSession(), task);
    }

    /**
     * Package-private so ConfirmDeleteListener can call it after confirmation.
     */
    final void deleteAccount() {
        DeleteAccountTask task = new DeleteAccountTask(this, this);
        BankService.getInstance().deleteBankAccount(getUserSession(), task);
    }

    /**
     * Keys and values are paired by index. bank_value must be at least as long as bank_key, and a
     * repeated key keeps its last value.
     */
    private void loadBankNames() {
        String[] languages = this.getResources().getStringArray(
                R.array.bank_key);
        String[] language_values = this.getResources().getStringArray(
                R.array.bank_value);
        for (int i = 0; i < languages.length; i++) {
            bankNames.put(languages[i], language_values[i]);
        }
    }
}
