package com.welnotor.jni;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;

import com.alipay.sdk.app.PayTask;
import com.baidu.platform.BaiduPlatform;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.sun.net.httpserver.HttpServer;
import com.welnotor.host.*;

/** A part of jobs.txt: GameHost runs "> " lines, printing the lines under them (* any text); "!" lines are the test's. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JobsTest {
	private static HttpServer web;
	private final String job;
	
	public JobsTest(String name, String job) {
		this.job = job;
	}
	
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> jobs() throws Exception {
		List<Object[]> jobs = new ArrayList<>();
		for(String job : new String(JobsTest.class.getResourceAsStream("/jobs.txt").readAllBytes(), "UTF-8").split("\n\n")) {
			jobs.add(new Object[] {job.split("\n")[0], job.trim() + "\n"});
		}
		return jobs;
	}
	
	@Test
	public void job() throws Exception {
		if(web == null) {
			web = HttpServer.create(new InetSocketAddress("127.0.0.1", 28602), 0);
			web.createContext("/", e -> {
				LockSupport.parkNanos(e.getRequestURI().getPath().equals("/slow") ? 1000000000L : 0);
				e.sendResponseHeaders(200, 2);
				e.getResponseBody().write("ok".getBytes());
				e.close();
			});
			web.start();
		}
		assertSame(GameHost.start(), JniHelper.instance());
		assertEquals("  screen: Cocos2dxEditText() Cocos2dxGLSurfaceView\n", GameHost.report());
		String out = "";
		for(String line : job.split("\n")) {
			out += line.startsWith("> ") ? line + "\n" + GameHost.run(line.substring(2)) : line.startsWith("  ") ? "" : line + "\n";
			if(line.startsWith("! paid")) {
				PayTask.sPaid = PayecoPluginLoadingActivity.sPaid = BaiduPlatform.sPaid = true;
				GameHost.PayServer.start().setPaid(line.substring(6).trim());
			} else if(line.equals("! wifi")) {
				shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
						ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
			}
		}
		if(!out.matches(Pattern.quote(job).replace("*", "\\E.*\\Q"))) {
			assertEquals(job, out);
		}
	}
}
