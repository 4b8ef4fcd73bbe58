package com.welnotor.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.lang.reflect.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings.Secure;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.platform.BaiduPlatform;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.sun.net.httpserver.*;
import com.welnotor.baidu.baidu;
import com.welnotor.baidu.wxapi.WXEntryActivity;
import com.welnotor.constant.IPayConfig;
import com.welnotor.jni.JniHelper;
import com.welnotor.util.*;

/**
 * The start: Android (Robolectric) launches the game; its native side plays -Dcommands=FILE (see README).
 * Nested: the stand-ins for the native game, the contacts and the pay server.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
	static final List<Intent> started = new ArrayList<>();
	static final List<Activity> launched = new ArrayList<>();
	static final Map<String, String> shown = new HashMap<>();
	
	@Test
	public void play() throws Exception {
		start();
		System.out.print(report());
		for(String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
			System.out.print("> " + line + "\n" + run(line));
		}
	}
	
	public static baidu start() throws Exception {
		NativeGame.reset();
		PayServer.start();
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		Application app = RuntimeEnvironment.getApplication();
		Secure.putString(app.getContentResolver(), Secure.ANDROID_ID, "5f1a2b3c4d5e6f70");
		launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return (baidu) launched.get(0);
	}
	
	static void launch(Intent intent) throws Exception {
		launched.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
	}
	
	public static String run(String line) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] w = line.split(" ");
		if(w[0].equals("back")) {
			launched.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else if(w[0].equals("tap")) {
			views().stream().filter(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(w[1])).forEach(View::performClick);
		} else if(w[0].equals("contact")) {
			ContentValues contact = new ContentValues();
			contact.put(Phone.DISPLAY_NAME, w[1]);
			contact.put(Phone.NUMBER, w[2]);
			app.getContentResolver().insert(Phone.CONTENT_URI, contact);
		} else if(w[0].equals("install")) {
			PackageInfo info = new PackageInfo();
			info.packageName = w[1];
			shadowOf(app.getPackageManager()).installPackage(info);
		} else if(w[0].equals("wx")) {
			launch(new Intent(app, WXEntryActivity.class).putExtra("type", Integer.parseInt(w[1]))
					.putExtra("errCode", Integer.parseInt(w[2])).putExtra("code", w.length > 3 ? w[3] : null));
		} else {
			JniHelper.callJavaCommand(Integer.parseInt(w[0]), line.replaceFirst("\\S+ ?", ""));
		}
		// 等后台和主线程做完；本应用的 intent 如 Android 那样打开
		for(int quiet = 0; quiet < 8; quiet++) {
			int before = done();
			shadowOf(Looper.getMainLooper()).idle();
			for(Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; started.add(intent)) {
				if(intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
					launch(intent);
				}
			}
			quiet = before == done() ? quiet : 0;
			Thread.sleep(50);
		}
		return report();
	}
	
	static int done() {
		return NativeGame.received.size() + started.size() + ShadowToast.shownToastCount();
	}
	
	public static String report() {
		Application app = RuntimeEnvironment.getApplication();
		String out = "", screen = "", finished = "";
		for(String received : NativeGame.received) {
			out += "  game <- " + received + "\n";
		}
		for(Intent intent : started) {
			out += "  started: " + Uri.decode(intent.toUri(0)) + "\n";
		}
		if(ShadowToast.shownToastCount() > 0) {
			out += "  toast: " + ShadowToast.getTextOfLatestToast() + "\n";
		}
		NativeGame.received.clear();
		started.clear();
		ShadowToast.reset();
		for(View view : views()) {
			screen += view.getClass().getSimpleName() + (view instanceof WebView ? "(" + ((WebView) view).getUrl() + ") "
					: view instanceof TextView ? "(" + ((TextView) view).getText() + ") " : " ");
		}
		for(Activity activity : launched) {
			finished += activity.isFinishing() ? activity.getClass().getSimpleName() + " " : "";
		}
		ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
		ClipData clip = app.getSystemService(ClipboardManager.class).getPrimaryClip();
		return out + show("screen", screen) + show("vibrate", vibrator.getPattern() == null ? "" : Arrays.toString(vibrator.getPattern()) + " repeat "
				+ vibrator.getRepeat()) + show("clipboard", clip == null ? "" : clip.getItemAt(0).getText()) + show("finished", finished)
				+ show("precision", BaiduPlatform.sPrecision ? "" : "closed");
	}
	
	static String show(String what, Object value) {
		String now = String.valueOf(value).trim();
		return now.equals(shown.put(what, now)) || now.isEmpty() ? "" : "  " + what + ": " + now + "\n";
	}
	
	static List<View> views() {
		List<View> visible = new ArrayList<>();
		Dialog dialog = ShadowDialog.getLatestDialog();
		views(launched.get(0).getWindow().getDecorView(), visible);
		if(dialog != null) {
			views(dialog.getWindow().getDecorView(), visible);
		}
		return visible;
	}
	
	static void views(View view, List<View> visible) {
		int children = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
		for(int i = 0; i < children && view.isShown(); i++) {
			views(((ViewGroup) view).getChildAt(i), visible);
		}
		if(children == 0 && view.isShown()) {
			visible.add(view);
		}
	}
	
	/** Stand-in for the game's native code: a shadow of JniHelper that records each callCCommand; reset makes a new process. */
	@Implements(JniHelper.class)
	public static class NativeGame {
		public static final List<String> received = new ArrayList<>();
		
		@Implementation
		protected static void callCCommand(int command, String params) {
			received.add(command + " " + params);
		}
		
		static void reset() throws IllegalAccessException {
			for(Class<?> c : new Class<?>[] {JniHelper.class, baidu.class, WebBrowseProxy.class, PayProxy.class, WeixinShareProxy.class,
					PayTask.class, PayecoPluginLoadingActivity.class, BaiduPlatform.class}) {
				for(Field f : c.getDeclaredFields()) {
					if(Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() != int.class) {
						f.setAccessible(true);
						f.set(null, f.getType() == boolean.class ? false : null);
					}
				}
			}
			received.clear();
			started.clear();
			launched.clear();
			shown.clear();
		}
	}
	
	/** Stand-in for Android's contacts provider, in memory. */
	public static class Contacts extends ContentProvider {
		private final List<ContentValues> rows = new ArrayList<>();
		
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			for(ContentValues row : rows) {
				MatrixCursor.RowBuilder builder = cursor.newRow();
				for(String column : columns) {
					builder.add(row.get(column));
				}
			}
			return cursor;
		}
		
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			return uri;
		}
		
		public boolean onCreate() {
			return true;
		}
		
		public String getType(Uri uri) {
			return null;
		}
		
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
		
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
	
	/** Stand-in for the pay server: /order makes an order ("payType,amount,..."), /patch tells if a test's setPaid paid it. */
	public static class PayServer implements IPayConfig {
		private static PayServer sServer;
		private final List<String> paid = new Vector<>();
		private int orders = 1000;
		
		public static synchronized PayServer start() throws IOException {
			if(sServer == null) {
				HttpServer server = HttpServer.create(new InetSocketAddress(PAY_SERVER_HOST, PAY_SERVER_PORT), 0);
				sServer = new PayServer();
				server.createContext("/", sServer::handle);
				server.start();
			}
			return sServer;
		}
		
		public void setPaid(String orderNum) {
			paid.add(orderNum);
		}
		
		private void handle(HttpExchange exchange) throws IOException {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			String amount = (body + ",").split(",", -1)[1];
			String reply = "{\"error\":\"金额错误\"}";
			if(exchange.getRequestURI().getPath().equals("/patch")) {
				reply = "{\"paid\":" + paid.contains(body) + ",\"message\":\"订单" + body + "尚未支付\"}";
			} else if(amount.matches("(?=.*[1-9])\\d+(\\.\\d+)?")) {
				reply = String.format("{\"ordernum\":\"%d\",\"responseXML\":\"<upPay><MerchantOrderId>%1$d</MerchantOrderId><MerchantOrderAmt>%s</MerchantOrderAmt>"
						+ "</upPay>\",\"orderInfo\":\"out_trade_no=%1$d&total_fee=%2$s\",\"message\":\"订单%1$d已提交\",\"prepayid\":\"wx%1$d\",\"sign\":\"%08x\"}",
						++orders, amount, body.hashCode() + orders);
			}
			byte[] out = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		}
	}
}
