/*
 * Downscales a picture from a content URI in two decoding passes on a new thread. The first pass
 * reads only the size. The second decodes at a power-of-two sample size and writes the JPEG. The
 * path goes back through the caller's Handler, so the message arrives on that handler's thread.
 */
package com.cybelor.repairhelperfactorys.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cybelor.repairhelperfactorys.base.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Turns a picked or taken picture into a JPEG of at most 1024 pixels a side in the temp folder,
 * on a worker thread. The handler then gets the message what, whose data holds the file's path
 * under "response", or null when the picture could not be read.
 */
public class ImageProcessor {

	/**
	 * Neither side may exceed this after sampling.
	 */
	private static final int MAX_SIDE = 1024;
	private final Context context;

	public ImageProcessor(Context context) {
		this.context = context;
	}

	public void processImage(final Handler handler, final int what, final Uri source, final String outName) {
		// Each call starts its own thread, so several pictures can be in progress at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bundle data = new Bundle();
				// process catches its own failures, so this thread always posts exactly one
				// message.
				data.putString("response", process(source, outName));
				Message message = handler.obtainMessage(what);
				message.setData(data);
				handler.sendMessage(message);
			}
		}).start();
	}

	private String process(Uri source, String outName) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			// With inJustDecodeBounds, decodeStream allocates no pixels and only fills outWidth
			// and outHeight.
			bounds.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(source);
			BitmapFactory.decodeStream(in, null, bounds);
			// The stream was read through, so the URI is opened a second time for the real decode.
			in.close();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// Doubles the sample size until the longest side fits. A 4000x3000 picture tries 4000,
			// 2000 and 1000, ending at sample size 4, about 1000x750. If the size decode failed,
			// outWidth is -1, the loop never runs and the second decode returns null.
			while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
				options.inSampleSize *= 2;
			}
			in = context.getContentResolver().openInputStream(source);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			// decodeStream returns null for data it can't decode.
			if (bitmap == null) {
				return null;
			}
			// Creates the temp folder and its parents when missing. The result is ignored; a
			// failure shows up when the file is opened.
			new File(StoragePaths.tempDir).mkdirs();
			File out = new File(StoragePaths.tempDir, outName);
			FileOutputStream stream = new FileOutputStream(out);
			// Quality 80. FileOutputStream truncates any earlier file of the same name.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			stream.close();
			return out.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
