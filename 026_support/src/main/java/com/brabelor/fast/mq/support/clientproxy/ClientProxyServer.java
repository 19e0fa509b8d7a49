/*
 * Runs the Netty socket server for non-Java clients. start opens one listening port with a
 * pipeline of three handlers. Those handlers split length-prefixed frames, encode outgoing
 * FastMqMessage objects, and pass each decoded request to ClientRequestUtil. The static group is
 * both the server's event loop and its started flag. start and stop are synchronized on the class,
 * so they cannot interleave.
 */
package com.brabelor.fast.mq.support.clientproxy;

import com.brabelor.framework.api.util.file.PropertiesUtil;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * The socket server of non-Java clients: each frame (a 4-byte length, then a JSON FastMqMessage) is
 * handed to ClientRequestUtil, and answers go back framed the same way. It listens on
 * runtime.properties fastmq.clientproxy.port, and does not start when that is unset.
 */
public class ClientProxyServer {

	/**
	 * Non-null exactly while the server is running; start and stop both read and reset it.
	 */
	private static EventLoopGroup group;

	public static synchronized void start() throws InterruptedException {
		// The default "" makes a missing key count as unset. A second start while group is set
		// also returns without binding again.
		String port = PropertiesUtil.getRuntimeProperty("fastmq.clientproxy.port", "");
		if (port.isEmpty() || group != null) {
			return;
		}
		// Passing one group to group(group) makes its two threads both accept connections and
		// serve them.
		group = new NioEventLoopGroup(2);
		try {
		new ServerBootstrap().group(group).channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<SocketChannel>() {
			@Override
			protected void initChannel(SocketChannel ch) {
				// The decoder takes the length from bytes 0 to 3, at most 1<<20 = 1,048,576, adds
				// nothing to it, and strips those 4 bytes. Example: header 00 00 00 0A followed by
				// 10 JSON bytes gives the next handler just those 10 bytes.
				ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1 << 20, 0, 4, 0, 4), new MessageToByteEncoder<FastMqMessage>() {
					@Override
					protected void encode(ChannelHandlerContext ctx, FastMqMessage msg, ByteBuf out) throws Exception {
						// Writes of a FastMqMessage, such as ctx.writeAndFlush in
						// MessageCenterServiceImpl.pushMsgFromDb, pass through here on their way
						// out.
						ClientRequestUtil.encodeClientMsg(ctx, msg, out);
					}
				}, new SimpleChannelInboundHandler<ByteBuf>() {
					@Override
					protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) throws Exception {
						// nioBuffer shares the frame's memory, and SimpleChannelInboundHandler
						// releases the frame when this method returns. Decoding therefore happens
						// here, before startProcessThread is called.
						new ClientRequestUtil().startProcessThread(ClientRequestUtil.decocdeClientMsg(ctx, frame.nioBuffer()), ctx);
					}
				});
			}
		}).bind(Integer.parseInt(port)).sync();
		} catch (Exception e) {
			// A failed bind, or a non-numeric port that makes parseInt throw, shuts the group down
			// and clears it, so a later start can try again.
			group.shutdownGracefully();
			group = null;
			throw e;
		}
	}

	/**
	 * Clearing group lets a later start run again. Calling stop while nothing runs does nothing.
	 */
	public static synchronized void stop() {
		if (group != null) {
			group.shutdownGracefully();
			group = null;
		}
	}
}
