/*
 * Login screen. It fills the username from the "UserInfo.text" preferences under prefsKey, checks
 * both fields, and sends the login through UserApi with a LoginTask. The forget-password button
 * loads contact info through ContactRepository with a LoginContactTask, and loadUnreadCount asks
 * RequirementRepository for the count with an UnreadCountTask. Each task gets this activity both
 * as owner and as handler. preferences, contactInfo, prefsKey and the edit fields are
 * package-private so those classes can reach them. goToHome starts HomeActivity and closes this
 * screen with RESULT_OK. A touch outside the focused EditText hides the keyboard. Title position 0
 * goes back and position 1 opens registration.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.HomeActivity;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.ContactRepository;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.api.UserApi;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.cache.ServiceUserCache;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.ContactInfo;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements
        View.OnClickListener, OnTitleClickListener {
    private CommonTitle titleBar;

    /**
     * 用户名称
     */
    EditText userNameEdit;

    /**
     * 密码
     */
    EditText passwordEdit;

    /**
     * 登录
     */
    private Button loginButton;

    /**
     * 忘记密码
     */
    private Button forgetPasswordButton;

    /**
     * 保存用户名
     */
    SharedPreferences preferences;

    /**
     * 联系信息
     */
    ContactInfo contactInfo;

    /**
     * 记住用户名
     */
    String prefsKey = "username_preferences";

    /**
     * ForgetPasswordHandler is built with a reference to this activity when the activity object is
     * created.
     */
    Handler handler = new ForgetPasswordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        titleBar = (CommonTitle) findViewById(R.id.commontitle);
        titleBar.setOnTitleClickListener(this);
        // ServiceUserCache is initialised with this activity before any request is sent from this
        // screen.
        ServiceUserCache.init(this);
        preferences = getSharedPreferences("UserInfo.text", Context.MODE_PRIVATE);
        // When no name is saved, null reaches setText, which leaves the field empty.
        final String savedName = preferences.getString(prefsKey, null);
        userNameEdit = (EditText) findViewById(R.id.user_name_edit);
        userNameEdit.setText(savedName);
        passwordEdit = (EditText) findViewById(R.id.user_password_edit);
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
        forgetPasswordButton = (Button) findViewById(R.id.forget_password_button);
        forgetPasswordButton.setOnClickListener(this);
        // 修改密码后进入时隐藏标题栏左侧按钮
        if(getIntent().getBooleanExtra("isChangePassWord", false)) {
            titleBar.hideLeftButton();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                // The username is trimmed for this check but the password is not. A password made
                // only of spaces passes, while a username made only of spaces is rejected.
                if (TextUtils.isEmpty(userNameEdit.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "账号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(passwordEdit.getText())) {
                        Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        login();
                    }
                }
                break;
            case R.id.forget_password_button:
                requestPasswordReset();
                break;
            default:
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void requestPasswordReset() {
        LoginContactTask task = new LoginContactTask(this, this);
        ContactRepository.getInstance().loadContactInfo(getUserSession(), task);
    }

    /**
     * 登录
     */
    private void login() {
        LoginTask task = new LoginTask(this, this);
        // Both values are sent untrimmed, so a username typed as " bob" goes out with its leading
        // space.
        UserApi.getInstance().login(getUserSession(), userNameEdit.getText().toString(), passwordEdit.getText().toString(), task);
    }

    protected void goToHome() {
        // The later setResult call replaces this one with the same code and null data. The caller
        // sees RESULT_OK only if it started this screen for a result.
        setResult(RESULT_OK);
        // HomeActivity is started before finish, so this screen is not shown again on top.
        startActivity(new Intent(this, HomeActivity.class));
        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                // v is not null here, because isTouchOutside returns true only for a focused
                // EditText.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown forcibly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The field's edges count as outside, the same strict rule as in ChangePassWordActivity. Null
     * focus or focus on a view other than an EditText gives false.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击区域为文本框
                return false;
            }
            // 点击区域为非文本框
            return true;
        }
        return false;
    }

    @Override
    public void onTitleClick(int position) {
        switch (position) {
            case 0:
                finish();
                break;
            // 注册
            case 1:
                // Position 1 is the register button. It opens RegisterActivity and keeps this
                // screen in the back stack.
                startActivity(new Intent(LoginActivity.this,
                        RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Requests the count through RequirementRepository. UnreadCountTask receives the result.
     */
    final void loadUnreadCount() {
        UnreadCountTask task = new UnreadCountTask(this, this);
        RequirementRepository.getInstance().loadUnreadCount(getUserSession(), task);
    }
}
