/*
 * Settings screen offering three actions: clearing the cache, checking for updates and logging
 * out. onCreate shows the installed version name and the combined size of the app's storage
 * directory and its shared preferences folder. A click then opens a status dialog or starts a
 * request, and the result comes back through the task and callback classes in this package. Those
 * classes reach back into this activity through cacheText and logout.
 */
package com.cybelor.repairhelperfactorys.setting.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.base.StoragePaths;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.api.UserApi;
import com.cybelor.repairhelperfactorys.api.VersionManager;
import com.cybelor.repairhelperfactorys.request.UserSession;
import com.cybelor.repairhelperfactorys.update.UpdateHelper;
import com.cybelor.repairhelperfactorys.util.FileUtils;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
        OnTitleClickListener {
    private CommonTitle titleBar;
    private View clearCacheView, updateView;
    private Button quitButton;
    private TextView versionText;

    @SuppressLint("SdCardPath")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        titleBar = (CommonTitle) findViewById(R.id.commontitle);
        titleBar.setOnTitleClickListener(this);
        clearCacheView = findViewById(R.id.clear_cache);
        updateView = findViewById(R.id.update);
        quitButton = (Button) findViewById(R.id.quit_login);
        quitButton.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        updateView.setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.local_version);
        try {
            // If the package name is not found, the stack trace is printed and the version label
            // keeps its layout text.
            versionText
                    .setText("V "
                            + getPackageManager()
                                    .getPackageInfo(getPackageName(), 16384).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        File file = new File(StoragePaths.rootDir);
        File xmlfile = new File("/data/data/" + getPackageName()
                + "/shared_prefs");
        long size;
        String sizes = "";
        try {
            // The two folder sizes are added, so 2048 and 1024 bytes give 3072 before formatting.
            // Any exception while measuring or formatting shows 0KB instead.
            size = FileUtils.getFolderSize(file) + FileUtils.getFolderSize(xmlfile);
            sizes = FileUtils.formatFileSize(size);
        } catch (Exception e1) {
            e1.printStackTrace();
            sizes = "0KB";
        }
        cacheText = (TextView) findViewById(R.id.cache);
        cacheText.setText(sizes);
    }

    /**
     * Package-visible so ClearCacheCallback can overwrite the label. It is set in onCreate, before
     * any click can open that dialog.
     */
    TextView cacheText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.clear_cache:
            clearCache();
            break;
        case R.id.update:
            checkUpdate();
            break;
        case R.id.quit_login:
            // Logout first asks for confirmation, and the request starts once LogoutCallback
            // reports a state.
            DialogHelper.showStatusDialog(this, 12,
                    new LogoutCallback(this));
            break;
        default:
            break;
        }
    }

    public void logout() {
        UserSession session = getUserSession();
        // The activity serves both as the owner that the task finishes and as the task's context.
        LogoutTask task = new LogoutTask(this, this);
        UserApi.getInstance().logout(session, task);
    }

    private void checkUpdate() {
        // The version check passes false as its dialog flag, along with the fixed value 3 and the
        // installed version code.
        CheckUpdateTask task = new CheckUpdateTask(this, this, false);
        VersionManager.getInstance().fetchVersionInfo(getUserSession(),
                3, UpdateHelper.getVersionCode(this), task);
    }

    private void clearCache() {
        DialogHelper.showStatusDialog(this, 3,
                new ClearCacheCallback(this));
    }

    @Override
    public void onTitleClick(int type) {
        // Any title click, whatever its type, closes the screen.
        finish();
    }

}
