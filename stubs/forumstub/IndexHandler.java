package forumstub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the forum server, which cannot be had here: the gateway /IOS/index.php. The act
 * parameter picks the operation (memberinfo, Amupper, membernotilist, globalnotilist, addposts,
 * replies); a request without act that carries pid and message is a complaint. Every answer is
 * wrapped ("0" + Base64 of the JSON).
 */
final class IndexHandler implements HttpHandler {

	/** Path served. */
	static final String PATH = "/IOS/index.php";

	private final ForumState state;

	IndexHandler(ForumState state) {
		this.state = state;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!PATH.equals(exchange.getRequestURI().getPath())) {
				Responses.sendNotFound(exchange);
				return;
			}
			StubRequest request;
			try {
				request = StubRequest.read(exchange);
			} catch (IOException e) {
				Responses.sendWrappedError(exchange, 400, "请求格式错误: " + e.getMessage());
				return;
			}
			dispatch(exchange, request);
		} catch (RuntimeException e) {
			Responses.sendWrappedError(exchange, 500, "服务器错误: " + e);
		} finally {
			exchange.close();
		}
	}

	private void dispatch(HttpExchange exchange, StubRequest request) throws IOException {
		String act = request.param("act");
		if (act == null || act.length() == 0) {
			if (request.has("pid") || request.has("message")) {
				Responses.sendWrapped(exchange, 200,
						state.complain(request.param("pid"), request.param("message"), request.caller()));
			} else {
				Responses.sendWrappedError(exchange, 400, "缺少参数 act");
			}
		} else if ("memberinfo".equalsIgnoreCase(act)) {
			JsonObject info = state.memberInfo(request.param("uid"));
			if (info == null) {
				Responses.sendWrappedError(exchange, 200, "用户不存在");
			} else {
				Responses.sendWrapped(exchange, 200, info);
			}
		} else if ("Amupper".equalsIgnoreCase(act)) {
			Responses.sendWrapped(exchange, 200, state.checkIn(request.caller()));
		} else if ("membernotilist".equalsIgnoreCase(act)) {
			Responses.sendWrapped(exchange, 200, state.privateMessages(request.caller(),
					request.intParam("pageindex", 0), request.intParam("pagesize", ForumState.DEFAULT_PAGE_SIZE)));
		} else if ("globalnotilist".equalsIgnoreCase(act)) {
			Responses.sendWrapped(exchange, 200, state.globalNotices(
					request.intParam("pageindex", 0), request.intParam("pagesize", ForumState.DEFAULT_PAGE_SIZE)));
		} else if ("addposts".equalsIgnoreCase(act)) {
			Responses.sendWrapped(exchange, 200, state.addPost(request.caller(), request.param("typeID"),
					request.param("title"), request.param("content"), request.param("imageCount"),
					request.files("images")));
		} else if ("replies".equalsIgnoreCase(act)) {
			List<UploadedFile> images = request.files("image");
			Responses.sendWrapped(exchange, 200, state.addReply(request.caller(), request.param("tid"),
					request.param("actid"), request.param("content"), request.param("userName"),
					images.isEmpty() ? null : images.get(0)));
		} else {
			Responses.sendWrappedError(exchange, 400, "未知的 act: " + act);
		}
	}
}
