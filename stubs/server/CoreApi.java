/* Backend stand-in (not app code): the endpoints of the request layer itself: the request-log upload,
 * the captcha image and the avatar upload. */
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class CoreApi {

    /** The captcha code issued for each codetoken. */
    static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();
    /** Uploaded files by name: "log/<seqId>" and "head/<userid>". */
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    private static final Random RANDOM = new Random();

    private CoreApi() {
    }

    static void register(StandInServer server) {
        server.on("Upload", req -> {
            byte[] file = req.files.get("file");
            if (file == null) {
                return StandInServer.reply(1, "no log file");
            }
            UPLOADS.put("log/" + req.get("seqId"), file);
            return StandInServer.reply(0, "ok", "seqId", req.get("seqId"));
        });
        server.on("VerifyCode", req -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            CAPTCHAS.put(String.valueOf(req.get("codetoken")), code);
            return captcha(code);
        });
        server.on("Uploadedhead", req -> {
            byte[] pic = req.files.get("carPic");
            if (pic == null) {
                return StandInServer.reply(1, "no picture");
            }
            String name = "head/" + req.get("userid") + ".png";
            UPLOADS.put(name, pic);
            return StandInServer.reply(0, "ok", "headImg", name);
        });
        server.on("/api/v2/head/", req -> UPLOADS.get(req.path.substring("/api/v2/".length())));
    }

    private static byte[] captcha(String code) throws Exception {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        g.drawString(code, 12, 22);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
