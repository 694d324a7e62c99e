package com.cybelor.repairhelperfactorys.account.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.BankService;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.ClearEditText;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.AvailableDataInfo;
import com.cybelor.repairhelperfactorys.entity.BankAccountInfo_V2;
import com.cybelor.repairhelperfactorys.entity.BankInfo;
import com.cybelor.repairhelperfactorys.wheeltime.WheelPickerBuilder;
import com.cybelor.repairhelperfactorys.wheeltime.WheelPickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行账户新增/编辑
 */
public class AddBankCardActivity extends BaseActivity implements
        View.OnClickListener, OnTitleClickListener, WheelPickerListener {
    private CommonTitle titleView;
    // 银行字段
    private TextView depositBankText;
    private View  depositBankSelector;
    private ClearEditText holderNameInput;
    private ClearEditText cardNumberInput;
    private ClearEditText addressInput;
    private Button submitButton;
    List<BankInfo> bankList;
    private WheelPickerBuilder bankPicker;
    private BankInfo selectedBank = null;
    private BankAccountInfo_V2 account = null;
    List<AvailableDataInfo> pickerData = new ArrayList<AvailableDataInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // A null extra means add mode. A non-null account means edit mode, and that account is
        // updated in place on submit.
        account = (BankAccountInfo_V2) getIntent().getSerializableExtra("BankAccountInfo");
        titleView = (CommonTitle) findViewById(R.id.common_title);
        titleView.setOnTitleClickListener(this);
        depositBankText = (TextView) findViewById(R.id.show_select_bank);
        depositBankSelector = findViewById(R.id.select_deposit_bank);
        depositBankSelector.setOnClickListener(this);
        addressInput = (ClearEditText) findViewById(R.id.account_bank_address);
        holderNameInput = (ClearEditText) findViewById(R.id.add_bank_card_cardholder);
        cardNumberInput = (ClearEditText) findViewById(R.id.account_number);
        cardNumberInput.formatEnabled = true;
        submitButton = (Button) findViewById(R.id.submit_bank_info);
        submitButton.setOnClickListener(this);
        loadAccountInfo();
        loadBankList();
    }

    /**
     * In edit mode the fields and selectedBank are prefilled, so submitting without opening the
     * picker keeps the stored bank and type.
     */
    private void loadAccountInfo() {
        if (account == null) {
            account = new BankAccountInfo_V2();
        } else {
            selectedBank = account.getmDepositBank();
            depositBankText.setText(account.getmDepositBank().getmName() +" " + getAccountTypeName (account.getmType()));
            holderNameInput.setText(account.getmHolder());
            cardNumberInput.setText(account.getmAccountNumber());
            addressInput.setText(account.getmSubBank());
        }
    }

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
    /**
     * Only title button 0 closes the screen; other indices are ignored.
     */
    @Override
    public void onTitleClick(int which) {
        switch (which) {
            case 0:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_deposit_bank:
                showBankPicker();
                break;
            case R.id.submit_bank_info:
                submitAccount();
                break;
            default:
                break;
        }
    }

    /**
     * The picker is built once from pickerData on first open and reused afterwards. With no banks
     * loaded, or the list not loaded yet, only a toast is shown.
     */
    private void showBankPicker() {
        if (bankList == null || bankList.size() == 0) {
            Toast.makeText(this, R.string.account_bank_no_data, Toast.LENGTH_SHORT).show();
        } else {
            if(bankPicker == null) {
                bankPicker = new WheelPickerBuilder(this)
                        .setData(pickerData, R.id.select_deposit_bank)
                        .setCyclic(true)
                        .setCancelable(true);
                        bankPicker.setOnPickListener(this);
            }
            bankPicker.show();
        }

    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast. All four inputs
     * must be non-blank after trimming. The holder must be at most 30 characters and the address
     * at most 50. The card number must be 15 to 23 characters after removing spaces. The type is
     * not set here; it comes from the picker or the loaded account.
     */
    private void submitAccount() {
        if(TextUtils.isEmpty(cardNumberInput.getText().toString().trim())
                || TextUtils.isEmpty(holderNameInput.getText().toString().trim())
                || TextUtils.isEmpty(addressInput.getText().toString().trim())
                || selectedBank == null) {
            Toast.makeText(this, "请确认输入信息完整", Toast.LENGTH_SHORT).show();
        } else {
            String holderName = holderNameInput.getText().toString().trim();
            if(holderName.length() > 30) {
                Toast.makeText(this, R.string.account_bank_holder_len, Toast.LENGTH_SHORT).show();
            } else {
                String address = addressInput.getText().toString().trim() + "";
                if(address.length() > 50) {
                    Toast.makeText(this, R.string.account_bank_address_len, Toast.LENGTH_SHORT).show();
                } else {
                    // Spaces are removed before counting, so "6222 0212 3456 7890" counts as 16.
                    String cardNumber = cardNumberInput.getText().toString().trim().replace(" ", "");
                    if(cardNumber.length() < 15 || cardNumber.length() > 23) {
                        Toast.makeText(this, R.string.account_bank_card_num_error, Toast.LENGTH_SHORT).show();
                    } else {
                        SaveBankAccountTask task = new SaveBankAccountTask(this, this);
                        account.setmAccountNumber(cardNumber);
                        account.setmHolder(holderName);
                        account.setmSubBank(address);
                        account.setmDepositBank(selectedBank);
                        BankService.getInstance()
                                .saveBankAccount(getUserSession(), account, task);
                    }
                }
            }
        }
    }

    private void loadBankList(){
        LoadBankListTask task = new LoadBankListTask(this, this);
        BankService.getInstance().loadBankList(getUserSession(), task);
    }

    /**
     * Assumes content ends with a three-character type name; text shorter than three characters
     * throws StringIndexOutOfBoundsException. If neither type matches, the type stays unchanged.
     * The bank is matched by name: a repeated name selects the last match, and no match keeps the
     * previous selection.
     */
    @Override
    public void onBankPicked(String content, String bankName, int codeId) {
        depositBankText.setText(content);
        String typeString = content.substring(content.length() - 3 , content.length());
        if(typeString.equals(getResources()
                        .getString(R.string.account_bank_credit_card))) {
            account.setmType("1");
        } else if(typeString.equals(getResources()
                .getString(R.string.account_bank_deposit_card))){
            account.setmType("0");
        }
        for(BankInfo bank : bankList){
            if(bank.getmName().equals(bankName)) {
                selectedBank = bank;
            }
        }
    }


    /**
     * 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null window token does nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Edges count as outside: with left 100 and width 200, x must be strictly between
     * 100 and 300.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }
}
