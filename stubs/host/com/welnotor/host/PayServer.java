package com.welnotor.host;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.*;
import com.welnotor.constant.IPayConfig;

/**
 * Stand-in for the game's pay server, at IPayConfig's address: /order makes an order from the game's
 * "payType,amount,..." with every key its callers read, or an error without a positive amount; /patch
 * says whether an order is paid, which only a test's own setPaid call sets.
 */
public class PayServer implements IPayConfig {
	private static PayServer sServer;
	private final Set<String> paid = ConcurrentHashMap.newKeySet();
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
			reply = String.format("{\"ordernum\":\"%d\",\"responseXML\":\"<upPay><MerchantOrderId>%1$d</MerchantOrderId><MerchantOrderAmt>%s"
					+ "</MerchantOrderAmt></upPay>\",\"orderInfo\":\"out_trade_no=%1$d&total_fee=%2$s\",\"message\":\"订单%1$d已提交\",\"partnerid\":"
					+ "\"1000\",\"prepayid\":\"wx%1$d\",\"noncestr\":\"%s\",\"timestamp\":\"%d\",\"sign\":\"%08x\"}",
					++orders, amount, UUID.randomUUID(), System.currentTimeMillis() / 1000, body.hashCode() + orders);
		}
		byte[] out = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}
}
