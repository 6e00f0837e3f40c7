/* Backend stand-in (not app code): the endpoint of the request layer itself: the request-log upload.
 * (The captcha image and the avatar upload are served by AccountApi.) */
package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CoreApi {

    /** Uploaded log files by seqId. */
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    private CoreApi() {
    }

    static void register(StandInServer server) {
        server.on("Upload", req -> {
            byte[] file = req.files.get("file");
            if (file == null) {
                return StandInServer.reply(1, "no log file");
            }
            UPLOADS.put(req.get("seqId"), file);
            return StandInServer.reply(0, "ok", "seqId", req.get("seqId"));
        });
    }
}
