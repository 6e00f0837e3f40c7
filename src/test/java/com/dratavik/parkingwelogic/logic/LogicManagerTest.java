/*
 * Drives LogicManager the way screens do, through sendWithCallback, sendWithHandler and
 * displayImage, against a StandInServer started once for the class. Each test then checks both
 * what the caller got back and what the server recorded via server.last. Before sending, each test
 * points the request layer at the application and the databases, and the log test reuses the first
 * test's request to get a logged reply. Replies come on other threads, so every test awaits a
 * condition before asserting.
 */
package com.dratavik.parkingwelogic.logic;

import static com.taltetec.parkingfs.DetailTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.ImageView;

import com.dratavik.parkingwelogic.bean.data.PWLogDataBean;
import com.dratavik.parkingwelogic.bean.request.UploadBean;
import com.dratavik.parkingwelogic.bean.request.UploadHeadBean;
import com.dratavik.parkingwelogic.bean.request.VerifyCodeBean;
import com.dratavik.parkingwelogic.bean.response.UploadRespBean;
import com.dratavik.parkingwelogic.log.LogWriter;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.taltetec.parkingfs.AppConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The request layer as the screens use it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LogicManagerTest {

	private static StandInServer server;
	/**
	 * Captured at class load, before any test changes AppConfig.serverUrl, so setUp can restore
	 * it.
	 */
	private static final String SERVER_URL = AppConfig.serverUrl;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		LogicManager.getInstance().setContext(app);
		DbHelper.initAll(app);
		// The refused-connection test points serverUrl at port 1. Resetting it before each test
		// keeps that change from leaking into the others, whatever order JUnit runs them in.
		AppConfig.serverUrl = SERVER_URL;
	}

	private File file(String name, String text) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return file;
	}

	private UploadBean upload(String seqId) throws Exception {
		UploadBean bean = new UploadBean();
		bean.setSeqId(seqId);
		// The file name and contents come from the seq id, e.g. "seq-1" gives seq-1.log holding
		// "log of seq-1".
		bean.setFile(file(seqId + ".log", "log of " + seqId));
		return bean;
	}

	@Test
	public void callbackGetsTheTypedReplyComputedFromTheRequest() throws Exception {
		final List<UploadRespBean> replies = new ArrayList<>();
		LogicManager.getInstance().sendWithCallback(LogicEnum.Upload.setRequestData(upload("seq-1")),
				new LogicCallback<UploadRespBean>() {
					@Override
					public void onSuccess(UploadRespBean response) {
						replies.add(response);
					}
				});
		await(() -> !replies.isEmpty());
		// The server computes the reply from the request, so the echoed seq id shows the reply
		// belongs to this request.
		assertEquals("seq-1", replies.get(0).getSeqId());
		assertEquals(0, replies.get(0).getStatus());
	}

	@Test
	public void handlerGetsTheReplyOfTheConstantsResponseClass() throws Exception {
		final List<Object> replies = new ArrayList<>();
		LogicManager.getInstance().sendWithHandler(LogicEnum.Upload.setRequestData(upload("seq-2")),
				new ActivityHandler(Robolectric.buildActivity(android.app.Activity.class).setup().get()) {
					@Override
					public void handleMessage(Message msg) {
						// super.handleMessage runs first, so ActivityHandler's own handling still
						// happens; msg.obj carries the typed reply.
						super.handleMessage(msg);
						replies.add(msg.obj);
					}
				});
		await(() -> !replies.isEmpty());
		assertEquals("seq-2", ((UploadRespBean) replies.get(0)).getSeqId());
	}

	@Test
	public void refusedConnectionReachesOnErrorAndOnMessage() throws Exception {
		// Port 1 on the local host refuses the connection, so both requests fail without reaching
		// the server.
		AppConfig.serverUrl = "http://127.0.0.1:1";
		final List<String> errors = new ArrayList<>();
		LogicManager.getInstance().sendWithCallback(LogicEnum.Upload.setRequestData(upload("seq-3")),
				new LogicCallback<UploadRespBean>() {
					@Override
					public void onSuccess(UploadRespBean response) {
						errors.add("success?");
					}

					@Override
					public void onError(int code, String message) {
						errors.add(message);
					}
				});
		LogicManager.getInstance().sendWithHandler(LogicEnum.Upload.setRequestData(upload("seq-4")),
				new ActivityHandler(Robolectric.buildActivity(android.app.Activity.class).setup().get()) {
					@Override
					public void onMessage(String message) {
						errors.add(message);
					}
				});
		// Two entries are expected, one from onError and one from onMessage; a success entry would
		// mean the request was not refused.
		await(() -> errors.size() == 2);
		assertTrue(errors.toString(), !errors.contains("success?"));
	}

	@Test
	public void multipartConstantsSendTheirFileAndOthersAForm() throws Exception {
		UploadHeadBean head = new UploadHeadBean();
		head.setUserid("u1");
		head.setCarPic(file("head.png", "picture"));
		final List<Object> replies = new ArrayList<>();
		LogicManager.getInstance().sendWithHandler(LogicEnum.Uploadedhead.setRequestData(head),
				new ActivityHandler(Robolectric.buildActivity(android.app.Activity.class).setup().get()) {
					@Override
					public void handleMessage(Message msg) {
						replies.add("done");
					}
				});
		await(() -> !replies.isEmpty());
		// Uploadedhead carries a file, so it goes as multipart, with the picture under carPic next
		// to the userid field.
		StandInServer.Request sent = server.last("Uploadedhead");
		assertTrue(sent.headers.get("content-type").startsWith("multipart/form-data"));
		assertEquals("picture", new String(sent.files.get("carPic"), StandardCharsets.UTF_8));
		assertEquals("u1", sent.get("userid"));

		UploadHeadBean query = new UploadHeadBean();
		query.setUserid("u1");
		// GetUserHead has no file and must go as a url-encoded form. onSuccess is left empty
		// because only the recorded request is checked.
		LogicManager.getInstance().sendWithCallback(LogicEnum.GetUserHead.setRequestData(query),
				new LogicCallback<UploadRespBean>() {
					@Override
					public void onSuccess(UploadRespBean response) {
					}
				});
		await(() -> server.last("GetUserHead") != null);
		assertTrue(server.last("GetUserHead").headers.get("content-type").startsWith("application/x-www-form-urlencoded"));
		assertEquals("u1", server.last("GetUserHead").get("userid"));
	}

	@Test
	public void repliesAreLoggedAndOldLogsUploadedAndMarkedSent() throws Exception {
		// Reuses the first test to produce one logged reply, then awaits its log row.
		callbackGetsTheTypedReplyComputedFromTheRequest();
		await(() -> DbHelper.getDbUtils(DbType.LogDB).findAll(PWLogDataBean.class) != null
				&& !DbHelper.getDbUtils(DbType.LogDB).findAll(PWLogDataBean.class).isEmpty());
		PWLogDataBean today = DbHelper.getDbUtils(DbType.LogDB).findAll(PWLogDataBean.class).get(0);
		// The day's log file names the request constant, here Upload.
		assertTrue(new String(java.nio.file.Files.readAllBytes(new File(today.getFilePath()).toPath()),
				StandardCharsets.UTF_8).contains("Upload"));

		// A row for an older day pointing at a small file; uploadLogs must send it and mark it
		// upload_status 1.
		PWLogDataBean old = new PWLogDataBean();
		old.setDate("20200101");
		old.setFilePath(file("20200101.log", "an old log").getAbsolutePath());
		DbHelper.save2(DbType.LogDB, old);
		LogWriter.getInstance().uploadLogs(RuntimeEnvironment.getApplication(), "u2");
		await(() -> {
			PWLogDataBean row = DbHelper.getDbUtils(DbType.LogDB)
					.findFirst(Selector.from(PWLogDataBean.class).where("date", "=", "20200101"));
			return row.getUpload_status() == 1;
		});
		// The upload reaches the server as an Upload request with a file part named file.
		assertNotNull(server.last("Upload").files.get("file"));
	}

	@Test
	public void displayImageFillsTheViewFromTheServer() throws Exception {
		VerifyCodeBean bean = new VerifyCodeBean();
		bean.setCodetoken("t1");
		// displayImage gets only the constant, so the token reaches the server through the data
		// set on it here.
		LogicEnum.VerifyCode.setRequestData(bean);
		final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		LogicManager.getInstance().displayImage(LogicEnum.VerifyCode, view, null, null);
		// Only a decoded bitmap of non-zero width counts as the server's image having filled the
		// view.
		await(() -> view.getDrawable() instanceof BitmapDrawable);
		assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 0);
		assertEquals("t1", server.last("VerifyCode").get("codetoken"));
	}
}
