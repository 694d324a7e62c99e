/*
 * Backs a list of car brands: each row shows the brand name and a logo loaded asynchronously
 * through the shared ImageLoader. The first row of each group of equal sort letters also shows
 * that letter as a header. getView asks getSectionForPosition for the row's letter code and
 * getPositionForSection for the first row with that code, and shows the header only where the two
 * positions match. Rows with the same sort letter must therefore be adjacent in the list, as a
 * sort with CarBrandComparator gives.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;

import java.util.List;
import java.util.Locale;

/**
 * 
 * @Description 车辆品牌ListView适配器
 */
public class CarBrandAdapter extends BaseAdapter implements SectionIndexer {
	/** Context对象 */
	private Context context;
	/** 车辆品牌List */
	private List<CarBrandInfo> brands = null;

	/** 图片异步加载器 */
	private ImageLoader imageLoader;
	/** 图片显示设置 */
	private DisplayImageOptions displayOptions;
	/** 图片加载监听器 */
	private ImageLoadingListener imageListener = new CarBrandImageListener(this);

	/**
	 * @param context
	 *            Context对象
	 * @param list
	 *            车辆品牌List
	 */
	public CarBrandAdapter(Context context, List<CarBrandInfo> list) {
		// The list is kept as given and must be non-null before the list view calls getCount.
		this.context = context;
		this.brands = list;
		imageLoader = ImageLoader.getInstance();
		// Sets up the process-wide ImageLoader singleton with default settings before any logo is
		// requested; displayOptions falls back to defualt_img for empty or failed URIs and caches
		// logos in memory and on disk.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.defualt_img).showImageOnFail(R.drawable.defualt_img).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	}

	/**
	 * 更新车辆品牌
	 * 
	 * @param list
	 *            车辆品牌List
	 */
	public void setBrands(List<CarBrandInfo> list) {
		this.brands = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.brands.size();
	}

	public Object getItem(int position) {
		return brands.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CarBrandViewHolder viewHolder = null;
		final CarBrandInfo mCarBrand = brands.get(position);
		// A recycled row already holds its holder in its tag, so views are looked up only when a
		// row is first inflated.
		if (convertView == null) {
			viewHolder = new CarBrandViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chose_car_brand_listview_item, parent, false);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.catalogText = (TextView) convertView
					.findViewById(R.id.catalog);
			viewHolder.logoImage = (ImageView) convertView
					.findViewById(R.id.item_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarBrandViewHolder) convertView.getTag();
		}
		viewHolder.nameText.setText(mCarBrand.getmName());
		System.out.println("***************" + mCarBrand.getmCarLogo());
		imageLoader.displayImage(mCarBrand.getmCarLogo(), viewHolder.logoImage,
				displayOptions, imageListener);
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置
		if (position == getPositionForSection(section)) {
			// Visibility is set in both branches because a recycled row may still show the header
			// of the brand it held before; sort letters A, A, B give headers at positions 0 and 2
			// and none at 1.
			viewHolder.catalogText.setVisibility(View.VISIBLE);
			viewHolder.catalogText.setText(mCarBrand.getSortLetters());
		} else {
			viewHolder.catalogText.setVisibility(View.GONE);
		}
		return convertView;
	}

	public Object[] getSections() {
		return null;
	}

	public int getSectionForPosition(int position) {
		// Returns the char code of the first sort letter, so sort letters must be non-empty.
		return brands.get(position).getSortLetters().charAt(0);
	}

	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = brands.get(i).getSortLetters();
			// Returns the first row whose uppercased first letter equals the code, or -1 when none
			// does, which matches no row.
			char firstChar = sortStr.toUpperCase(Locale.ENGLISH).charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
}
