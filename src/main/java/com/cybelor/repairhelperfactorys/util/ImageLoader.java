/*
 * Hands the URL and the view to Universal Image Loader's shared instance, which fetches the
 * picture and sets it into the view.
 */
package com.cybelor.repairhelperfactorys.util;

import android.content.Context;
import android.widget.ImageView;

/** Shows a picture from a URL through the image loader library, set up by the Application. */
public class ImageLoader {

	public static void loadImage(Context context, String url, ImageView view) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
	}
}
