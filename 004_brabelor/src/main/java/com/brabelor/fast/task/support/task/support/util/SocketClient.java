/*
 * Opens a TCP connection in the constructor and later writes one line to it from a background
 * thread, closing the socket afterward, so an instance serves a single message.
 */
package com.brabelor.fast.task.support.task.support.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketClient {
	// 客户端套接字
	private Socket socket = null;
	// 网络缓冲读取字符输入流
	BufferedReader in;
	// 字符格式打印输出流
	PrintWriter out;

	/**
	 * 连接指定的服务器与端口
	 * @param ip   服务器
	 * @param port   端口号
	 * @throws UnknownHostException
	 * @throws IOException
	 */
	public SocketClient(String ip, int port
			) throws UnknownHostException, IOException {
		// 连接服务器的套接字对象
		socket = new Socket(ip, port);
		// 获取客户端的的输入流
		in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		// 客户端的的输出流
		out = new PrintWriter(socket.getOutputStream());
	}

	/**
	 * 向服务器发送信息，发送后关闭连接
	 */
	public void sendMessage(String jobId) {
		// Writing happens on a new thread, so sendMessage returns before the line is sent; close
		// errors are swallowed, and in is never read.
		new Thread(new Runnable() {
			@Override
			public void run() {
				out.println(jobId);
				out.flush();
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}).start();
	}

}
