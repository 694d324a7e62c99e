/*
 * Shows one technician's details, chosen by the "EngineerPid" intent extra, and lets the user call
 * them. onCreate binds the views, starts a LoadEngineerTask through RequirementRepository and
 * shows the "AcceptTime" extra as passed. It then builds the image display options and gets the
 * ImageLoader singleton. When the result arrives, LoadEngineerTask reads the package-private view
 * fields, imageLoader, displayOptions and photoListener directly, so renaming or hiding them
 * breaks that class. The call button opens a confirm dialog that carries whatever number phoneView
 * shows at the moment of the tap.
 */
package com.cybelor.repairhelperfactorys.technician.activity;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;

/**
 * 技师详情页面
 */
public class TechnicianDetailsActivity extends BaseActivity implements
        View.OnClickListener, OnTitleClickListener {

    private CommonTitle titleBar;


    /**
     * 拨打电话
     */
    private ImageView callPhoneButton;

    /**
     * 电话号码
     */
    TextView phoneView;

    /**
     * 图片
     */
    ImageView photoView;

    /**
     * 图片监听
     */
    ImageLoadingListener photoListener = new PhotoLoadListener(this);

    /**
     * 姓名
     */
    TextView nameView;

    /**
     * 车辆品牌
     */
    TextView introView;

    /**
     * 评分
     */
    TextView gradeView;

    /**
     * 技能
     */
    TextView skillsView;

    /**
     * 接单时间
     */
    private TextView acceptTimeView;

    /**
     * 地址
     */
    TextView addressView;

    /**
     * 自我评价
     */
    TextView selfEvaluationView;

    /**
     * 入行时间
     */
    TextView workDateView;

    /**
     * 图片显示
     */
    DisplayImageOptions displayOptions;

    /**
     * 图片加载
     */
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_details);
        titleBar = (CommonTitle) findViewById(R.id.commontitle);
        titleBar.setOnTitleClickListener(this);
        callPhoneButton = (ImageView) findViewById(R.id.details_call_phone);
        callPhoneButton.setOnClickListener(this);
        phoneView = (TextView) findViewById(R.id.technician_details_number);
        photoView = (ImageView) findViewById(R.id.technician_img);
        nameView = (TextView) findViewById(R.id.technician_name);
        // The brand list is shown in this view, so the ScrollingMovementMethod below lets a long
        // list scroll inside it.
        introView = (TextView) findViewById(R.id.textView1);
        // 品牌列表可滚动
        introView.setMovementMethod(new ScrollingMovementMethod());
        gradeView = (TextView) findViewById(R.id.grade);
        acceptTimeView = (TextView) findViewById(R.id.accept_time);
        addressView = (TextView) findViewById(R.id.address);
        selfEvaluationView = (TextView) findViewById(R.id.selfevaluation);
        workDateView = (TextView) findViewById(R.id.work_begin_date);
        skillsView = (TextView) findViewById(R.id.technician_listview);
        // The engineer id keys the request. The accept time comes from the intent, not from the
        // loaded record.
        loadEngineer(getIntent().getExtras().getString("EngineerPid"));
        acceptTimeView.setText(getIntent().getExtras().getString("AcceptTime"));
        // Null drawables mean nothing is shown while an image loads or when the URI is empty.
        // Images are cached in memory and on disk, and EXIF orientation is taken into account.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading((Drawable) null)
                .showImageForEmptyUri((Drawable) null).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        imageLoader = ImageLoader.getInstance();
        // Configures the shared ImageLoader with default settings built from this context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Passes this activity both as the view owner and as the task's handler. The result fills the
     * fields in onSuccess.
     */
    public void loadEngineer(String engineerPid) {
        LoadEngineerTask task = new LoadEngineerTask(this, this);

        // The session from BaseActivity is sent with the id, and the repository reports the result
        // back through the task.
        RequirementRepository.getInstance().loadEngineerUser(getUserSession(), engineerPid, task);
    }

    // 标题栏
    @Override
    public void onTitleClick(int position) {
        // Every title position closes the page, whichever button was pressed.
        finish();
    }

    // 电话号码显示
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.details_call_phone:
                // The number comes from phoneView's text, so before LoadEngineerTask fills it, it
                // is the layout's initial text.
                DialogHelper.showMultiChoiceDialog(
                        this,
                        R.string.publish_dialog_call_engineerp_hone,
                        getResources().getString(
                                R.string.publish_dialog_call_engineerp_hone_text),
                        R.string.publish_dialog_cacle_no,
                        R.string.publish_dialog_cacle_yes, phoneView.getText()
                                .toString());
                break;
            default:
                break;
        }
    }

}
