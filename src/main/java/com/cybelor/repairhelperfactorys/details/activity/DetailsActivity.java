/*
 * Shows one repair request, picked by the "pid" intent extra, and handles the taps on it. onCreate
 * binds the views, reads the extras, sets up the shared image loader, starts the first load
 * through RequirementRepository and registers a receiver that reloads on the list-refresh action.
 * The package-private view and data fields are shared state: DetailsLoadTask and EngineerInfoTask
 * write into them when their requests succeed, and onClick and callEngineer read them later.
 * Reloads come from onActivityResult, the receiver and DetailsRefreshTask, and each one redraws
 * the screen from the new result.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.base.MutilmediaListView;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.MutilmediaMsgInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.technician.activity.TechnicianDetailsActivity;
import com.cybelor.repairhelperfactorys.widget.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求单详情
 * 
 */
@SuppressLint("NewApi")
public class DetailsActivity extends BaseActivity implements View.OnClickListener, InputCallback, OnTitleClickListener {

    private CommonTitle commonTitle; // 上部标题栏
    /**
     * Its checked state pairs with the multimedia list toggle in onClick; onPause clears it.
     */
    private ToggleButton toggleButton;
    private View callPhoneView; // 电话按钮区域

    TextView technicianNameText; // 技师名称
    TextView technicianGradeText; // 评分文本
    TextView majorTypeText; // 专业车型文本
    TextView grabTimeText; // 抢单时间文本
    TextView publishTimeText; // 发布时间文本
    TextView carBrandText;// 车辆品牌文本
    TextView carTypeText; // 车型文本
    TextView expectDoneDateText; // 预计完工日期文本
    TextView stateText; // 状态文本
    TextView rewardText; // 奖赏文本
    /**
     * Only the status 4 branch of DetailsLoadTask writes this, with the same amount that it gives
     * to PayClickListener.
     */
    TextView moneyTitleText;
    TextView moneyText; // 奖赏文本
    /**
     * Passed to every repository call; stays null if the intent has no extras.
     */
    String requirementPid;// 传递过来的单号
    String engineerPhone; // 工程师电话
    /**
     * Cleared and refilled by DetailsLoadTask on each load and then handed to mutilmediaListView;
     * onClick reads its size to decide whether the more view does anything.
     */
    ArrayList<MutilmediaMsgInfo> msgInfoList; // 多媒体信息列表
    MutilmediaListView mutilmediaListView; // 多媒体信息

    Button leftButton;
    Button rightButton;
    Button leftBigButton;
    Button rightBigButton;
    Button payButton;// 支付钮
    Button licenseButton;
    Button callEngineerButton;
    String engineerPid; // 技师pid，用查看技师页面
    String acceptTime; // 接单时间，用查看技师页面
    /**
     * DetailsRefreshTask adds a "parent" extra to its broadcast only for "unfinished" and "end";
     * when this is null it sends no broadcast at all.
     */
    String parentTab;
    View technicianView; // 技师信息所在行
    /**
     * bottomView, bottomView1, bottomView0 and bottomBigView are shown or hidden per request
     * status by DetailsLoadTask.
     */
    View bottomView;
    View bottomView1;
    View bottomView0;// 支付位置
    View bottomBigView;
    View questionView; // 问题描述所在view
    View confirmCommentMoreView;
    View engineerPhotoLayout;

    ImageView engineerPhotoView; // 技师照片
    ImageView photoImg1; // 问题图片1
    ImageView photoImg2; // 问题图片2
    ImageView photoImg3; // 问题图片3
    /**
     * Starts empty, so a thumbnail tap before the first load shows the toast in onClick; each load
     * replaces it with the list from the result.
     */
    List<String> issueImageUrls = new ArrayList<String>();// 请求单有效图片
    ImageLoader imageLoader; // Image Loader 引用
    DisplayImageOptions imageOptions; // Image 显示选项
    ImageLoadingListener imageLoadListener = new FadeInImageListener(this); // Image加载并显示监听器

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // 初始化控件
        commonTitle = (CommonTitle) findViewById(R.id.commontitle);
        commonTitle.setOnTitleClickListener(this);

        bottomBigView = findViewById(R.id.details_bottom_big);
        bottomView = findViewById(R.id.details_bottom);

        confirmCommentMoreView = findViewById(R.id.details_confirm_comment_more);
        confirmCommentMoreView.setOnClickListener(this);
        toggleButton = (ToggleButton) findViewById(R.id.details_togglebutton);
        leftButton = (Button) findViewById(R.id.details_left_button);
        bottomView1 = findViewById(R.id.details_bottom1);
        rightBigButton = (Button) findViewById(R.id.details_right_button_big);
        leftBigButton = (Button) findViewById(R.id.details_left_button_big);
        rightButton = (Button) findViewById(R.id.details_right_button);
        questionView = findViewById(R.id.details_question_view);
        // These two listeners apply only until the first load succeeds; DetailsLoadTask then
        // replaces them with DetailsClickListener, so the left and right button cases in onClick
        // no longer run.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        technicianView = findViewById(R.id.details_technician_view);
        technicianView.setOnClickListener(this);
        engineerPhotoLayout = findViewById(R.id.details_phont_img);

        technicianNameText = (TextView) findViewById(R.id.details_technician_name);
        technicianGradeText = (TextView) findViewById(R.id.details_technician_grade);
        majorTypeText = (TextView) findViewById(R.id.major_type);
        engineerPhotoView = (ImageView) findViewById(R.id.phont_img_button);
        findViewById(R.id.btm_view);

        grabTimeText = (TextView) findViewById(R.id.dt_details_grab_time);
        publishTimeText = (TextView) findViewById(R.id.details_publishtime);
        licenseButton = (Button) findViewById(R.id.details_License_button);
        carBrandText = (TextView) findViewById(R.id.details_carbrand_name);
        carTypeText = (TextView) findViewById(R.id.details_car_type_name);
        rewardText = (TextView) findViewById(R.id.details_reward_text);
        stateText = (TextView) findViewById(R.id.details_state);
        moneyText = (TextView) findViewById(R.id.details_money);

        photoImg1 = (ImageView) findViewById(R.id.photo_img_1);
        photoImg2 = (ImageView) findViewById(R.id.photo_img_2);
        photoImg3 = (ImageView) findViewById(R.id.photo_img_3);

        expectDoneDateText = (TextView) findViewById(R.id.expect_done_date);
        bottomView0 = findViewById(R.id.details_bottom0);
        payButton = (Button) findViewById(R.id.details_right_button_pay);
        callPhoneView = (View) findViewById(R.id.details_call_phone);
        callPhoneView.setOnClickListener(this);
        // Each thumbnail opens the image pager at its own position.
        photoImg1.setOnClickListener(this);
        photoImg2.setOnClickListener(this);
        photoImg3.setOnClickListener(this);
        moneyTitleText = (TextView) findViewById(R.id.details_money_tt);
        callEngineerButton = (Button) findViewById(R.id.details_right_button_call);

        msgInfoList = new ArrayList<MutilmediaMsgInfo>();
        mutilmediaListView = (MutilmediaListView) findViewById(R.id.details_listview);

        // 获取传递
        try {
            Bundle extras = getIntent().getExtras();
            // Without extras, requirementPid and parentTab stay null; the catch only logs, so the
            // screen still goes on to start a load.
            if (extras != null) {
                requirementPid = extras.getString("pid");
                parentTab = extras.getString("parent");
            }
        } catch (Exception e) {
            Log.e("DetailsActivity", "extras为 null，单号异常");
            e.printStackTrace();
        }

        // 初始化Image Loader选项
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading((Drawable) null).showImageForEmptyUri((Drawable) null).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        imageLoader = ImageLoader.getInstance();
        // The singleton must be initialized before any displayImage call, including those in
        // DetailsLoadTask and EngineerInfoTask, so this comes before loadRequirementDetail; the
        // options built above show no placeholder while loading or for an empty URI, cache in
        // memory and on disk, and follow EXIF orientation.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        loadRequirementDetail();

        // 注册刷新广播
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reloads the details; it is not the action
        // DetailsRefreshTask sends, so that broadcast does not come back here.
        filter.addAction("com.cybelor.repairhelperfactorys.listrefersh");
        registerReceiver(refreshReceiver, filter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; the receiver holds a reference to this
        // activity.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any activity started from here that returns 448 causes a
        // reload, and one that returns 100 closes this screen as well.
        if (448 == resultCode) {
            loadRequirementDetail();
        } else if (100 == resultCode) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Only the checked state is reset; the message list view keeps its content, so the next
        // tap on the more view takes the refresh branch in onClick.
        if (toggleButton.isChecked()) {
            toggleButton.setChecked(false);
        }
        super.onPause();
    }

    // 加载详情
    public void loadRequirementDetail() {
        // A new task is made for each call, and its onSuccess redraws the whole screen, so this
        // serves the first load and every reload (onActivityResult, DetailsRefreshReceiver,
        // DetailsRefreshTask).
        DetailsLoadTask loadTask = new DetailsLoadTask(this, this);
        RequirementRepository.getInstance().loadRequirementDetail(getUserSession(), requirementPid, loadTask);
    }

    // 提交请求后刷新详情并广播通知列表
    public void refreshAfterUpdate() {
        // Sends requestUpdateReward for this pid; the task then reloads the details and, when
        // parentTab is set, broadcasts a list refresh.
        DetailsRefreshTask refreshTask = new DetailsRefreshTask(this, this);
        RequirementRepository.getInstance().requestUpdateReward(getUserSession(), requirementPid, refreshTask);
    }

    // 加载工程师信息
    public void loadEngineerInfo(String engineerPid) {
        // The result fills the technician row; DetailsLoadTask calls this only for statuses other
        // than 0 and 5.
        EngineerInfoTask engineerTask = new EngineerInfoTask(this, this);
        RequirementRepository.getInstance().loadEngineerUser(getUserSession(), engineerPid, engineerTask);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; every broadcast it receives calls
     * loadRequirementDetail.
     */
    private BroadcastReceiver refreshReceiver = new DetailsRefreshReceiver(this);

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTitleClick(int id) {
        if (id == 0) {
            finish();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTextEntered(String text) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        // 照片查看Flag
        boolean photoFlag = true;
        // 点击图片页Index
        int index = 0;
        // photoFlag starts true, so only the three thumbnail cases leave it set and reach the
        // pager code below; every other case clears it. The index is the tapped thumbnail's
        // position, e.g. photo_img_2 gives 1.
        switch (v.getId()) {
        case R.id.details_technician_view:
            // 跳转技师简介页面
            intent = new Intent(DetailsActivity.this, TechnicianDetailsActivity.class);
            // engineerPid and acceptTime stay null until a detail load has succeeded.
            intent.putExtra("EngineerPid", engineerPid);
            intent.putExtra("AcceptTime", acceptTime);
            startActivity(intent);
            photoFlag = false;
            break;
        // With one message or none this tap does nothing; DetailsLoadTask also makes this view
        // invisible when there is exactly one.
        case R.id.details_confirm_comment_more:
            // 信息为多条时切换列表显示
            if (msgInfoList.size() > 1) {
                if (toggleButton.isChecked()) {
                    mutilmediaListView.setMessages(msgInfoList, false);
                    toggleButton.setChecked(false);
                } else {
                    mutilmediaListView.refresh();
                    toggleButton.setChecked(true);
                }
            }
            photoFlag = false;
            break;
        case R.id.photo_img_1:
            // 第一张图片
            index = 0;
            break;
        case R.id.photo_img_2:
            // 第二张图片
            index = 1;
            break;
        case R.id.photo_img_3:
            index = 2;
            // 第三张图片
            break;
        case R.id.details_call_phone:
            callEngineer();
            photoFlag = false;
            break;
        case R.id.details_left_button:
            photoFlag = false;
            break;
        case R.id.details_right_button:
            photoFlag = false;
            break;
        default:
            // 不查看照片
            photoFlag = false;
            index = 0;
            break;
        }

        if (photoFlag) {
            // The array is built before the size check, and an empty list shows the toast instead.
            // All URLs are passed, even beyond the three thumbnails, e.g. five issue images give a
            // five-page pager opened at the tapped index.
            String[] imageUrls = new String[0];
            imageUrls = issueImageUrls.toArray(imageUrls);
            if (issueImageUrls.size() <= 0) {
                Toast.makeText(DetailsActivity.this, "无大图", Toast.LENGTH_SHORT).show();
            } else {
                intent = new Intent(DetailsActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_urls", imageUrls);
                intent.putExtra("image_index", index);
                startActivity(intent);
            }
        }
    }

    /**
     * The dialog gets engineerPhone, which only EngineerInfoTask sets; before that request
     * succeeds the value is null.
     */
    public void callEngineer() {
        DialogHelper.showMultiChoiceDialog(DetailsActivity.this, R.string.publish_dialog_call_engineerp_hone, getResources()
                .getString(R.string.publish_dialog_call_engineerp_hone_text), R.string.publish_dialog_cacle_no,
                R.string.publish_dialog_cacle_yes, engineerPhone);
    }

    public AsyncLoadTask<Void, Void, Integer> createStatusRefreshTask(int mode) {
        // The given mode goes to the task as is; the caller runs it.
        return new StatusRefreshTask(this, this, mode);
    }

    @Override
    public void setState(int state) {

    }
}
