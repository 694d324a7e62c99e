/*
 * Two-step car picker. It loads brands for the user session and shows them in a list indexed by
 * letter, with a floating catalog letter. Tapping a brand loads that brand's models. Tapping a
 * model returns the brand and model names and pids to the caller and closes the activity. The
 * brand and model lists are shared with the adapters and handed to the load tasks along with this
 * activity. Back and the title's first button step from models to brands, or exit when brands are
 * showing.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;
import com.cybelor.repairhelperfactorys.entity.CarTypeInfo;
import com.cybelor.repairhelperfactorys.postneeds.adapter.CarBrandAdapter;
import com.cybelor.repairhelperfactorys.postneeds.adapter.CarBrandComparator;
import com.cybelor.repairhelperfactorys.postneeds.adapter.CarTypeAdapter;
import com.cybelor.repairhelperfactorys.postneeds.adapter.PinyinHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChoseCarTypeActivity extends BaseActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        OnTitleClickListener {

    CommonTitle titleBar;
    private ListView brandListView;
    TextView catalogText;
    CarBrandAdapter brandAdapter;// Car Brand List Adapter
    // Compare signs for characters
    CarBrandComparator brandComparator;
    private PinyinHelper pinyinHelper;

    TextView typeNameText;
    private ListView typeListView;
    CarTypeAdapter typeAdapter;// Car Types List Adapter
    View brandLayout;
    View typeLayout;

    /**
     * Last top row seen by onScroll; starting at -1 makes the catalog text update on the first
     * scroll callback.
     */
    private int firstVisibleItem = -1;
    /**
     * Both adapters are built over these exact list instances, and onScroll and onItemClick index
     * them by adapter position, so they must hold what the adapters show.
     */
    List<CarBrandInfo> brandList = new ArrayList<CarBrandInfo>();
    List<CarTypeInfo> typeList = new ArrayList<CarTypeInfo>();
    /**
     * Captured when a brand is tapped and returned together with the chosen model.
     */
    private String brandPid;
    String brandName;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_chose_car_type);
        titleBar = (CommonTitle) findViewById(R.id.commontitle);
        titleBar.setOnTitleClickListener(this);
        catalogText = (TextView) findViewById(R.id.title_layout_catalog);

        typeNameText = (TextView) findViewById(R.id.car_type_name);
        typeListView = (ListView) findViewById(R.id.car_type_listview);
        typeAdapter = new CarTypeAdapter(this, typeList);
        typeListView.setAdapter(typeAdapter);

        brandListView = (ListView) findViewById(R.id.car_brand_listview);
        brandListView.setOnItemClickListener(this);
        typeListView.setOnItemClickListener(this);

        brandLayout = findViewById(R.id.layout_car_brand);
        typeLayout = findViewById(R.id.layout_car_type);

        pinyinHelper = PinyinHelper.getInstance();
        brandComparator = new CarBrandComparator();
        brandAdapter = new CarBrandAdapter(this, brandList);
        brandListView.setAdapter(brandAdapter);
        brandListView.setOnItemClickListener(this);
        brandListView.setOnScrollListener(this);
        // Loading starts only after adapters and listeners are attached.
        loadBrands();
    }

    private void loadBrands() {
        CarBrandLoadTask cbl = new CarBrandLoadTask(this, this);
        RequirementRepository.getInstance().loadCarBrands(getUserSession(), cbl);
    }

    /**
     * 按拼音首字母给品牌设置排序字母，非字母的设为"#"
     */
    List<CarBrandInfo> sortBrands(List<CarBrandInfo> orginalBrands) {
        // Each brand's sort letter is the upper-cased first character of its name's pinyin. A
        // letter A–Z is kept and anything else becomes "#": pinyin starting "b" gives "B", and
        // pinyin starting "4" gives "#". The list is edited in place, not reordered. Null or empty
        // input returns a new empty list, never null.
        if (orginalBrands != null && orginalBrands.size() > 0) {
            for (CarBrandInfo car : orginalBrands) {
                String pinyin = pinyinHelper.toPinyin(car.getmName());
                String sortString = pinyin.substring(0, 1).toUpperCase(
                        Locale.ENGLISH);

                if (sortString.matches("[A-Z]")) {
                    car.setSortLetters(sortString.toUpperCase(Locale.ENGLISH));
                } else {
                    car.setSortLetters("#");
                }
            }
        } else {
            orginalBrands = new ArrayList<CarBrandInfo>();
        }
        return orginalBrands;
    }

    @Override
    public void onTitleClick(int index) {
        // Only index 0 is handled; it acts like the back key.
        if (index == 0) {
            showBrandsOrExit();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Skips work until brands have arrived, so no empty list is indexed.
        if (brandList.size() > 0) {
            int section = getSortLetterAt(firstVisibleItem);
            // The catalog letter is rewritten only when the top row changes. It shows the sort
            // letter of the first brand that shares the top row's letter.
            if (firstVisibleItem != this.firstVisibleItem) {
                catalogText.setText(brandList
                        .get(getPositionForLetter(section)).getSortLetters());
            }
            this.firstVisibleItem = firstVisibleItem;
        }
    }

    /**
     * 获取path指定位置的排序首字母的ascii码
     * 
     */
    public int getSortLetterAt(int path) {
        // Returns the character as an int (for example 'B' gives 66), which getPositionForLetter
        // compares against characters.
        return brandList.get(path).getSortLetters().charAt(0);
    }

    /**
     * Gets the position of the first displayed item beginning with the given
     * letter.
     */
    public int getPositionForLetter(int letter) {
        // Linear scan comparing the upper-cased first character of each sort letter with the given
        // code. It returns the first matching index, or -1 when no brand has that letter.
        for (int i = 0; i < brandList.size(); i++) {
            char firstCCh = brandList.get(i).getSortLetters()
                    .toUpperCase(Locale.ENGLISH).charAt(0);
            if (firstCCh == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // One handler serves both lists, told apart by which ListView fired.
        if (parent == brandListView) {
            brandName = brandList.get(position).getmName();
            brandPid = brandList.get(position).getmPid();
            // The brand name and pid are stored before the models load, because the later model
            // tap returns them alongside the model.
            loadTypes(brandList.get(position).getmPid());
        } else if (parent == typeListView) {
            // The result carries brand and model names and pids under fixed extra keys for the
            // caller.
            Intent intent = new Intent();
            intent.putExtra("car_brand_name", brandName);
            intent.putExtra("car_brand_pid", brandPid);
            intent.putExtra("car_type_name", typeList
                    .get(position).getmName());
            intent.putExtra("car_type_pid", typeList.get(position)
                    .getmPid());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void loadTypes(String brandPid) {
        CarTypeLoadTask ctl = new CarTypeLoadTask(this, this);
        RequirementRepository.getInstance().loadCarTypes(getUserSession(), brandPid, ctl);
    }

    @Override
    public void onBackPressed() {
        showBrandsOrExit();
    }

    /**
     * 品牌列表可见时退出，否则从车型列表返回品牌列表
     */
    private void showBrandsOrExit() {
        // The visibility of brandLayout decides the outcome: if it is visible the activity exits,
        // otherwise the title resets and the brand list replaces the model list.
        if (brandLayout.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            titleBar.setText("品牌");
            brandLayout.setVisibility(View.VISIBLE);
            typeLayout.setVisibility(View.GONE);
        }
    }
}
