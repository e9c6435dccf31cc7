/*
 * Turns a calling Service into a foreground service with an ongoing notification built from the
 * notification_keep_alive layout. On API 26 and later it first creates a channel with lights,
 * vibration and sound off, then starts the service in the foreground under a fixed id; below API
 * 26 it does nothing. The singleton keeps the NotificationManager taken from the first Context
 * passed to getInstance.
 */
package com.galvevia.almighty;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.braritor.wifiassistant.R;

public class ForegroundNotifier {
	public String channelId = "SERVICE_CHANNEL";
	/**
	 * Fixed id, so repeated calls replace the same notification rather than adding new ones.
	 */
	public int notificationId = 111;
	public String channelName = " SERVICE_CHANNEL";

	public static ForegroundNotifier instance;

	public static ForegroundNotifier getInstance(Context context) {
		if (instance == null) {
			synchronized (ForegroundNotifier.class) {
				if (instance == null) {
					instance = new ForegroundNotifier(context);
				}
			}
		}
		return instance;
	}

	public NotificationManager notificationManager;

	public ForegroundNotifier(Context context) {
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void startForegroundNotification(Service callerService) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel that already exists is allowed; the system keeps the settings the
			// user has already chosen for it.
			NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
			notificationChannel.enableLights(false);        //如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
			notificationChannel.enableVibration(false);     //是否应为此通知通道启用震动
			notificationChannel.setVibrationPattern(new long[]{0});  //设置震动频率
			notificationChannel.setSound(null, null);
			notificationManager.createNotificationChannel(notificationChannel);

			RemoteViews basicView = new RemoteViews(callerService.getPackageName(), R.layout.notification_keep_alive);

			// Content comes only from the custom RemoteViews; title and ticker are empty strings.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(callerService, channelId)
					.setWhen(System.currentTimeMillis())
					.setSmallIcon(IconRes.smallIcon)
					.setContent(basicView)
					.setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setTicker("")
					.setContentTitle("")
					.setOngoing(true);
			callerService.startForeground(notificationId, notificationBuilder.build());
		}
	}
}
