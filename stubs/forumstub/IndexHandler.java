package forumstub;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_OK;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the forum server, which cannot be had here: the gateway /IOS/index.php. The act
 * parameter picks the operation (memberinfo, Amupper, membernotilist, globalnotilist, addposts,
 * replies); a request without act carries pid and message and is a complaint. Every answer is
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
		StubRequest request = new StubRequest(exchange);
		String act = request.param("act");
		state.received(act);
		if (act == null) {
			Responses.sendWrapped(exchange, HTTP_OK,
					state.complain(request.intParam("pid"), request.param("message"), request.caller()));
		} else if (act.equals("memberinfo")) {
			JsonObject info = state.memberInfo(request.param("uid"));
			if (info == null) {
				Responses.sendWrappedError(exchange, HTTP_OK, "用户不存在");
			} else {
				Responses.sendWrapped(exchange, HTTP_OK, info);
			}
		} else if (act.equals("Amupper")) {
			Responses.sendWrapped(exchange, HTTP_OK, state.checkIn(request.caller()));
		} else if (act.equals("membernotilist")) {
			Responses.sendWrapped(exchange, HTTP_OK, state.privateMessages(request.caller(),
					request.intParam("pageindex"), request.intParam("pagesize")));
		} else if (act.equals("globalnotilist")) {
			Responses.sendWrapped(exchange, HTTP_OK, state.globalNotices(
					request.intParam("pageindex"), request.intParam("pagesize")));
		} else if (act.equals("addposts")) {
			Responses.sendWrapped(exchange, HTTP_OK, state.addPost(request.caller(), request.intParam("typeID"),
					request.param("title"), request.param("content"), request.intParam("imageCount"),
					request.files("images")));
		} else if (act.equals("replies")) {
			List<UploadedFile> images = request.files("image");
			Responses.sendWrapped(exchange, HTTP_OK, state.addReply(request.caller(), request.intParam("tid"),
					request.param("content"), request.param("userName"), images.isEmpty() ? null : images.get(0)));
		} else {
			Responses.sendWrappedError(exchange, HTTP_BAD_REQUEST, "未知的 act: " + act);
		}
	}
}
