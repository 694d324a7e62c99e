/*
 * Runs once per process, before any activity. It sets up storage first, then the login cache, then
 * the image loader with its default configuration, and last the UserSession that getUserSession
 * hands out.
 */
package com.cybelor.repairhelperfactorys;

import android.app.Application;

import com.cybelor.repairhelperfactorys.base.StoragePaths;
import com.cybelor.repairhelperfactorys.base.cache.UserLoginCache;
import com.cybelor.repairhelperfactorys.request.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Sets up storage (and the server setting), the login cache and the image loader, and holds the one UserSession. */
public class RepairHelperFactorysApplication extends Application {

	private UserSession userSession;

	@Override
	public void onCreate() {
		super.onCreate();
		StoragePaths.initStorage();
		UserLoginCache.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Created after the caches are set up. It is assigned only here, so one instance serves
		// the whole process.
		userSession = new UserSession(this);
	}

	public UserSession getUserSession() {
		return userSession;
	}
}
