/*
 * Sends install and next-day events to a remote endpoint with the device's OAID, MAC and Android
 * ID hash as identifiers. reportIfNeeded picks the event from stored flags, start loads the
 * identifiers into the singleton's fields, shouldSend checks the event may go out, and
 * requestConversion performs the HTTP GET on a new thread with a signed URL from buildUrl. A 200
 * reply stores the flag that stops the same event being sent again, and the busy flag keeps start
 * from overlapping a request in flight.
 */
package com.galvevia.almighty;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversionTracker {
	/**
	 * Identifiers for the current request; reset empties them and start reloads them from
	 * PrefStore.
	 */
	public String oaid = "", macMd5 = "", mac = "";
	/**
	 * Set before the request thread starts and cleared only in the response callbacks; while it is
	 * true, start returns without doing anything.
	 */
	public boolean busy = false;
	public TaskType eventType = null;
	/**
	 * TreeMap keeps keys sorted, so both the query string and the signature list parameters in
	 * alphabetical order.
	 */
	public TreeMap<String, String> params = new TreeMap<>();
	public volatile static ConversionTracker instance = null;

	public static ConversionTracker getInstance() {
		if (instance == null) {
			synchronized (ConversionTracker.class) {
				if (instance == null) {
					instance = new ConversionTracker();
				}
			}
		}
		return instance;
	}

	public ConversionTracker() {
		initSslContext();
	}

	public final void requestConversion() {
		// Busy is set on the calling thread before the worker starts, so a second start call in
		// the meantime returns early.
		setBusy(true);
		// Captured once and used both as conv_time in the URL and as the stored conversionTime, so
		// the two match.
		long currentTime = System.currentTimeMillis();
		new Thread() {
			@Override
			public void run() {
				super.run();
				String urlStr = buildUrl(currentTime);
				ConversionTracker.this.requestUrl(urlStr, new ResponseCallback() {

					@Override
					public void onSuccess(String body) {
						ResponseInfo info = null;
						try {
							if (!TextUtils.isEmpty(body)) {
								JSONObject jsonObject = new JSONObject(body);
								// optInt and optString give 0 and an empty string for missing keys
								// instead of throwing.
								info = new ResponseInfo(
										jsonObject.optInt("code2"),
										jsonObject.optString("msg"),
										jsonObject.optString("channel"),
										jsonObject.optString("channel_sub")
								);
								reportError(info.getCode(), info.getMsg());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (ConversionTracker.this.eventType != null) {
							switch (ConversionTracker.this.eventType) {
								case INSTALL:
									// A non-empty channel in the reply updates the channel; a
									// non-empty channel_sub is appended to the user id, e.g. user
									// id "u1" with channel_sub "a" becomes "u1_a".
									if (info != null && !TextUtils.isEmpty(info.getChannel())) {
										String userId;
										if (!TextUtils.isEmpty(info.getChannelSub())) {
											userId = Constants.userId + "_" + info.getChannelSub();
										} else {
											userId = Constants.userId;
										}
										DeviceStateHelper.updateChannel(Constants.appKey,
												info.getChannel(), userId);
									}

									// Time and flag are stored even when the body is empty or not
									// valid JSON, since any 200 reply counts as delivered.
									PrefStore.putLong(PrefKeys.conversionTime,
											currentTime);
									PrefStore.putBoolean(PrefKeys.installReported,
											true);
									break;
								case KEEP_NEXT_DAY:
									PrefStore.putBoolean(PrefKeys.nextDayReported,
											true);
									break;
								default:
									break;
							}
						}

						ConversionTracker.this.setBusy(false);
					}

					@Override
					public void onError(int code, String msg) {
						reportError(code, msg);
						ConversionTracker.this.setBusy(false);
					}
				});
			}
		}.start();
	}

	public void reportIfNeeded() {
		// Install comes first; the next-day event is only tried once install has been reported.
		if (!PrefStore.getBoolean(PrefKeys.installReported)) {
			if (shouldReport()) {
				start(TaskType.INSTALL);
			}
		} else {
			if (!PrefStore.getBoolean(PrefKeys.nextDayReported)) {
				start(TaskType.KEEP_NEXT_DAY);
			}
		}
	}

	public final boolean shouldReport() {
		String oaid = PrefStore.getString(PrefKeys.oaid);
		long activeTime = PrefStore.getLong(PrefKeys.activeTime);
		if (PrefStore.getBoolean(PrefKeys.forceReport)) {
			return true;
		} else if (activeTime != 0 && System.currentTimeMillis() / 1000 - activeTime / 1000 >= 5) {
			return true;
		} else {
			return !TextUtils.isEmpty(oaid);
		}
	}

	public final synchronized void start(@NonNull TaskType type) {
		if (this.isBusy()) {
			return;
		}

		reset();

		oaid = PrefStore.getString(PrefKeys.oaid);
		mac = PrefStore.getString(PrefKeys.mac);

		// A MAC read from the system is cached in PrefStore; reset has just emptied macMd5, so the
		// else branch always recomputes it from the stored MAC.
		if (TextUtils.isEmpty(mac)) {
			mac = CryptoUtils.getMacAddress(Constants.appContext);
			if (!TextUtils.isEmpty(mac)) {
				PrefStore.putString(PrefKeys.mac,
						mac);
				macMd5 = CryptoUtils.getMacMd5(mac);
			}
		} else {
			if (TextUtils.isEmpty(macMd5)) {
				macMd5 = CryptoUtils.getMacMd5(mac);
			}
		}

		setEventType(type);
		if (shouldSend()) {
			requestConversion();
		}
	}

	public final void reset() {
		oaid = "";
		macMd5 = "";
		mac = "";
		eventType = null;
		params.clear();
	}

	public final boolean shouldSend() {
		// At least one of OAID and MAC must be present.
		if (TextUtils.isEmpty(oaid) && TextUtils.isEmpty(mac)) {
			return false;
		} else if (eventType == null) {
			return false;
		} else {
			switch (eventType) {
				case INSTALL:
					if (PrefStore.getBoolean(PrefKeys.installReported)) {
						return false;
					}
					break;
				case KEEP_NEXT_DAY:
					if (!PrefStore.getBoolean(PrefKeys.installReported)) {
						return false;
					} else if (!PrefStore.getBoolean(PrefKeys.nextDayReported)) {
						long conversionTime = PrefStore.getLong(PrefKeys.conversionTime);
						// The next-day event goes out only when a conversion time is stored and
						// DateUtils.isBeforeToday accepts it.
						return conversionTime != 0 && DateUtils.isBeforeToday(conversionTime);
					} else {
						return false;
					}
			}
			return true;
		}
	}

	public void setEventType(TaskType eventType) {
		this.eventType = eventType;
	}

	public boolean isBusy() {
		return this.busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public final void requestUrl(String url, ResponseCallback callback) {
		HttpURLConnection conn = null;
		try {
			URL connUrl = new URL(url);
			conn = (HttpURLConnection) connUrl.openConnection();
			// Connect and read each give up after 30 seconds.
			conn.setReadTimeout(30000);
			conn.setConnectTimeout(30000);
			conn.setRequestMethod("GET");
			conn.connect();
			int respCode = conn.getResponseCode();
			if (callback != null) {
				// A 200 body is read fully as UTF-8 in 1024-char chunks before onSuccess runs on
				// this same worker thread.
				if (respCode == HttpURLConnection.HTTP_OK) {
					InputStream is = conn.getInputStream();
					StringBuilder builder = new StringBuilder();
					InputStreamReader isr = new InputStreamReader(is, "UTF-8");
					char[] buffer = new char[1024];
					int length = 0;
					while ((length = isr.read(buffer, 0, buffer.length)) != -1) {
						builder.append(buffer, 0, length);
					}
					is.close();
					callback.onSuccess(builder.toString());
				} else if (respCode == HttpURLConnection.HTTP_MOVED_TEMP) {
					// follow the redirect manually
					String locationUrl = conn.getHeaderField("Location");
					if (conn != null) {
						conn.disconnect();
					}
					// On 302 the Location target is fetched by a recursive call with the same
					// callback, so the reply is delivered from the innermost call.
					requestUrl(locationUrl, callback);
					return;
				} else {
					callback.onError(respCode, "网络请求失败");
				}
			}
		} catch (Exception e) {
			if (callback != null) {
				// Exceptions are reported as code -999 with the exception message.
				callback.onError(-999, e.getMessage());
			}
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Fills params, then the query gets every key except token, empty values included, while the
	 * signature gets every key with a non-empty value, token included; e.g. entries a=1, b="" and
	 * token=t give query "a=1&b=&" and signature "a=1&token=t".
	 */
	public final String buildUrl(long time) {
		String timeStr = toSeconds(time);

		params.put("oaid", oaid);
		params.put("mac", mac);
		params.put("uid", DeviceStateHelper.getUid());
		params.put("mac_md5", macMd5);
		params.put("conv_time", timeStr);
		// eventType must be non-null here; start sets it before requestConversion.
		params.put("event_type", String.valueOf(eventType.getCode()));
		params.put("andid_md5", CryptoUtils.md5(CryptoUtils.getAndroidId()));
		params.put("token", "YOUR_TOKEN");

		String signature;
		StringBuilder signBuilder = new StringBuilder();
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(Constants.appChannel).append("?");
		// the token is left out of the query but goes into the signature
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (!"token".equalsIgnoreCase(entry.getKey())) {
				urlBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
			}
			if (!TextUtils.isEmpty(entry.getValue())) {
				signBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
			}
		}

		String sign = signBuilder.toString();
		// Drops the trailing "&"; c is the lowercase MD5 of this string, appended as the last
		// query parameter after the "&" the loop left.
		signature = TextUtils.isEmpty(sign) ? sign : sign.substring(0, sign.length() - 1);

		String c = CryptoUtils.md5(signature).toLowerCase();
		urlBuilder.append("c=").append(c);
		return urlBuilder.toString();
	}

	public final void reportError(int code, String msg) {
		Map<String, String> values = new HashMap<>();
		values.put("code", String.valueOf(code));
		values.put("msg", msg);
		if (!TextUtils.isEmpty(oaid)) {
			values.put("oaid", oaid);
		}
		if (!TextUtils.isEmpty(mac)) {
			values.put("mac", mac);
		}
		if (!TextUtils.isEmpty(macMd5)) {
			values.put("macMd5", macMd5);
		}
		if (params != null)
			if (params.containsKey("event_type")) {
				values.put("event_type", params.get("event_type"));
			}
	}

	/**
	 * Null key and trust managers mean the platform defaults; the factory becomes the default for
	 * every HttpsURLConnection created afterwards in the process.
	 */
	public final void initSslContext() {
		try {
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final String toSeconds(long millis) {
		// Integer division truncates, e.g. 12999 ms becomes "12".
		return String.valueOf(millis / 1000L);
	}
}
