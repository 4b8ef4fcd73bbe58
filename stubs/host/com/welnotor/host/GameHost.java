package com.welnotor.host;

import static org.robolectric.Shadows.shadowOf;

import java.nio.file.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.*;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings.Secure;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.platform.BaiduPlatform;
import com.welnotor.baidu.baidu;
import com.welnotor.baidu.wxapi.WXEntryActivity;
import com.welnotor.jni.JniHelper;

/**
 * The program's start: Android (Robolectric) launches the game, and the game's native side plays the lines
 * of -Dcommands=FILE (see README); after each it prints what the game received and what Android shows.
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
	
	// 新进程：支付服务器、联系人、设备的 ANDROID_ID，由桌面打开游戏
	public static baidu start() throws Exception {
		NativeGame.reset();
		PayServer.start();
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		Application app = RuntimeEnvironment.getApplication();
		Secure.putString(app.getContentResolver(), Secure.ANDROID_ID, "5f1a2b3c4d5e6f70");
		return (baidu) launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}
	
	static Activity launch(Intent intent) throws Exception {
		launched.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
		return launched.get(launched.size() - 1);
	}
	
	public static String run(String line) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] a = (line + " ").split(" ", 2), w = line.split(" ");
		if(a[0].equals("back")) {
			launched.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else if(a[0].equals("tap")) {
			views().stream().filter(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(w[1])).forEach(View::performClick);
		} else if(a[0].equals("contact")) {
			ContentValues contact = new ContentValues();
			contact.put(Phone.DISPLAY_NAME, w[1]);
			contact.put(Phone.NUMBER, w[2]);
			app.getContentResolver().insert(Phone.CONTENT_URI, contact);
		} else if(a[0].equals("install")) {
			PackageInfo info = new PackageInfo();
			info.packageName = w[1];
			shadowOf(app.getPackageManager()).installPackage(info);
		} else if(a[0].equals("wx")) {
			app.startActivity(new Intent(app, WXEntryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", Integer.parseInt(w[1]))
					.putExtra("errCode", Integer.parseInt(w[2])).putExtra("code", w.length > 3 ? w[3] : null));
		} else {
			JniHelper.callJavaCommand(Integer.parseInt(a[0]), a[1].trim());
		}
		// 等后台线程做完、主线程处理完消息；发给本应用的 intent 如 Android 那样打开
		for(int quiet = 0; quiet < 8; quiet++) {
			int before = NativeGame.received.size() + started.size() + ShadowToast.shownToastCount();
			shadowOf(Looper.getMainLooper()).idle();
			for(Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; started.add(intent)) {
				if(intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
					launch(intent);
				}
			}
			quiet = before == NativeGame.received.size() + started.size() + ShadowToast.shownToastCount() ? quiet : 0;
			Thread.sleep(50);
		}
		return report();
	}
	
	// 游戏收到的、启动的、提示，及屏幕、对话框、震动、剪贴板等的变化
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
	
	// 看得见的：游戏界面，和显示中的对话框
	static List<View> views() {
		List<View> visible = new ArrayList<>();
		Dialog dialog = ShadowDialog.getLatestDialog();
		views(launched.get(0).getWindow().getDecorView(), visible);
		if(dialog != null && dialog.isShowing()) {
			views(dialog.getWindow().getDecorView(), visible);
		}
		return visible;
	}
	
	static void views(View view, List<View> visible) {
		int children = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
		for(int i = 0; i < children && view.getVisibility() == View.VISIBLE; i++) {
			views(((ViewGroup) view).getChildAt(i), visible);
		}
		if(children == 0 && view.getVisibility() == View.VISIBLE) {
			visible.add(view);
		}
	}
}
