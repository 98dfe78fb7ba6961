package com.dorlevex.common.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.dorlevex.R;

import app.config.ConfigProvider;
import app.di.AppModule;
import app.installer.AppUtils;
import app.network.ApiUrls;
import app.notify.AppInstance;
import com.dalvozo.DalvoZoConfig;

import di.AppComponent;
import di.ComponentBuilder;

import analytics.Tracker;
import analytics.TrackerInstance;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks , ConfigProvider {

  public static synchronized MyApplication getInstance() {
    return instance;
  }

  private static MyApplication instance;
  private static TrackerInstance dataComponent;
  private static Tracker tracker;
  private AppComponent appComponent;
  private static Activity currentActivity;
  private static Boolean isForeground = true;

  public static Activity getCurrentActivity() {
    return currentActivity;
  }

  public static Boolean isAppForeground() {
    return isForeground;
  }


  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    dataComponent = TrackerInstance.getInstance(this);
    registerActivityLifecycleCallbacks(this);
    initDalvozo();
    createNotificationChannel();
    createOrderAlertChannel();
    initAnalyticsHelper();
    appComponent = ComponentBuilder.builder()
            .appModule(new AppModule(this, ApiUrls.getBaseUrl(), "Roadwise"))

            .build();
    appComponent.setApplication(this);


  }


  private void initAnalyticsHelper() {
    AppInstance.instance = new AppInstance();
    AppInstance.instance.applicationContext = this;
  }

  private void initDalvozo() {
    DalvoZoConfig config = new DalvoZoConfig();
    DalvoZoConfig.instance = config;
    config.applicationContext = this;
    config.setUserToken(AppUtils.getAndroidId(this));
  }


  @Override
  public AppComponent getProvider() {
    return appComponent;
  }


  public void createOrderAlertChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      NotificationChannel notificationChannel = new NotificationChannel("notification order alert", "roadwise", NotificationManager.IMPORTANCE_DEFAULT);
      NotificationManager manager = getSystemService(NotificationManager.class);
      if (manager != null) {
        manager.createNotificationChannel(notificationChannel);
      }
    }
  }

  public synchronized Tracker getTracker() {
    if (tracker == null) {
      tracker = dataComponent.newTracker(R.xml.global_tracker);
    }
    return tracker;
  }

  public void createNotificationChannel() {
    // Create the NotificationChannel, but only on API 26+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      NotificationChannel notificationChannel = new NotificationChannel("notification", "roadwise", NotificationManager.IMPORTANCE_LOW);
      NotificationManager manager = getSystemService(NotificationManager.class);
      if (manager != null) {
        manager.createNotificationChannel(notificationChannel);
      }
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // Not required
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Not required
  }

  @Override
  public void onActivityResumed(Activity activity) {
    isForeground = true;
    currentActivity = activity;
  }

  @Override
  public void onActivityPaused(Activity activity) {
    isForeground = false;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Not required
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // Not required
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Not required
  }


}
