/*
 * Stand-in (not app code) for CSR's BtSmartService, the bound service that talks GATT to a
 * Bluetooth Smart device. Here it is a simulated parking lock: it serves the lock's GATT service
 * (command, write, status and notify characteristics), the battery service and the software
 * revision, checks the password the app sends, raises and lowers its barrier and answers in the
 * lock's frames. Locks are known by MAC address (LOCKS); one is there from the start
 * (system properties parkingfs.lock.mac / parkingfs.lock.pwd).
 */
package com.csr.btsmart;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BtSmartService extends Service {

    /** The lock's GATT service and characteristics. */
    public static final UUID LOCK_SERVICE = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CHAR = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHAR = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb");
    public static final UUID STATUS_CHAR = UUID.fromString("0000fee3-0000-1000-8000-00805f9b34fb");
    public static final UUID COMMAND_CHAR = UUID.fromString("0000fee4-0000-1000-8000-00805f9b34fb");

    /** Standard characteristics the service knows by name. */
    public enum a_2 {
        SOFTWARE_REVISION("00002a28-0000-1000-8000-00805f9b34fb"),
        BATTERY_SERVICE("0000180f-0000-1000-8000-00805f9b34fb"),
        BATTERY_LEVEL("00002a19-0000-1000-8000-00805f9b34fb");

        private final UUID uuid;

        a_2(String uuid) {
            this.uuid = UUID.fromString(uuid);
        }

        public UUID a() {
            return uuid;
        }
    }

    /** The binder handed to the client; a() gives the service. */
    public class b_2 extends Binder {
        public BtSmartService a() {
            return BtSmartService.this;
        }
    }

    /** One simulated lock. down: 1 barrier lowered (open), 0 raised. battery 0..3. */
    public static class Lock {
        public final String password;
        public int down;
        public int battery = 3;
        public boolean obstacle;

        public Lock(String password) {
            this.password = password;
        }
    }

    public static final Map<String, Lock> LOCKS = new HashMap<>();

    static {
        LOCKS.put(System.getProperty("parkingfs.lock.mac", "C8:FD:19:A1:B2:C3"),
                new Lock(System.getProperty("parkingfs.lock.pwd", "123456")));
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<UUID, Handler> subscribers = new HashMap<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private Lock lock;
    private boolean authorized;
    private int expected;
    private int seq = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return new b_2();
    }

    /** Auto-reconnect switch (nothing to do for a simulated link). */
    public void a(boolean autoReconnect) {
    }

    /** Connects to the device; the handler gets what 2 when connected, 4 when the link is lost. */
    public void a(BluetoothDevice device, Handler connectionHandler) {
        // No radio link is made: the address is looked up in LOCKS and the result is reported at
        // once, what 4 for an unknown address. The library connects over GATT and reports the
        // outcome later.
        lock = device == null ? null : LOCKS.get(device.getAddress());
        authorized = false;
        connectionHandler.sendEmptyMessage(lock == null ? 4 : 2);
    }

    /** Disconnects. */
    public void a() {
        lock = null;
        authorized = false;
        subscribers.clear();
    }

    /** Subscribes to notifications of a characteristic. */
    public void a(int requestId, UUID service, UUID characteristic, Handler handler) {
        // Only the handler is stored, keyed by characteristic alone with the service ignored. No
        // descriptor is written, and a later subscription to the same characteristic replaces the
        // earlier handler.
        subscribe(requestId, characteristic, handler);
    }

    /** Subscribes to indications of a characteristic. */
    public void b(int requestId, UUID service, UUID characteristic, Handler handler) {
        subscribe(requestId, characteristic, handler);
    }

    /** Reads a characteristic: the software revision or the battery level. */
    public void c(int requestId, UUID service, UUID characteristic, Handler handler) {
        if (lock == null) {
            fail(requestId, handler);
        } else if (a_2.SOFTWARE_REVISION.a().equals(characteristic)) {
            // The revision is the fixed text "1.0" rather than a value read from a device.
            value(handler, service, characteristic, "1.0".getBytes());
        } else if (a_2.BATTERY_LEVEL.a().equals(characteristic)) {
            // The level is built from the lock's 0..3 battery, so it can only be 0, 33, 66 or 99.
            value(handler, service, characteristic, new byte[] {(byte) (lock.battery * 33)});
        } else {
            fail(requestId, handler);
        }
    }

    /** Writes a characteristic: frame marks on the command characteristic, data on the write one. */
    public void a(int requestId, UUID service, UUID characteristic, byte[] data, Handler handler) {
        if (lock == null || !LOCK_SERVICE.equals(service)) {
            fail(requestId, handler);
        } else if (COMMAND_CHAR.equals(characteristic) && data.length == 5) {
            int len = (data[3] & 0xff) | (data[4] & 0xff) << 8;
            if (data[2] == 34) {
                incoming.reset();
                expected = len;
            } else if (data[2] == 51 && incoming.size() == expected) {
                execute(incoming.toByteArray());
                incoming.reset();
            }
        } else if (WRITE_CHAR.equals(characteristic)) {
            incoming.write(data, 0, data.length);
        } else {
            fail(requestId, handler);
        }
    }

    private void subscribe(int requestId, UUID characteristic, Handler handler) {
        if (lock == null) {
            fail(requestId, handler);
        } else {
            subscribers.put(characteristic, handler);
        }
    }

    /** Runs one command frame (0xAA, cmd, len, data, sum) as the lock's firmware does. */
    private void execute(byte[] frame) {
        if (frame.length < 4 || (frame[0] & 0xff) != 0xAA || (frame[2] & 0xff) != frame.length - 4
                || sum(frame, 1, frame.length - 1) != frame[frame.length - 1]) {
            return;
        }
        byte cmd = frame[1];
        byte[] data = new byte[frame.length - 4];
        System.arraycopy(frame, 3, data, 0, data.length);
        final Lock l = lock;
        switch (cmd) {
        case 17:
            authorized = l.password.equals(new String(data));
            respond(cmd, authorized, authorized ? new byte[] {(byte) l.down, (byte) l.battery} : new byte[0]);
            break;
        case 1:
        case 2:
            final boolean lower = cmd == 1;
            if (!authorized) {
                respond(cmd, false, new byte[] {1, 0});
                return;
            }
            respond(cmd, true, new byte[] {1});
            main.postDelayed(() -> {
                boolean blocked = !lower && l.obstacle;
                if (blocked || l.battery == 0) {
                    respond(cmd, false, new byte[] {2, (byte) (blocked ? 1 : 0)});
                } else {
                    l.down = lower ? 1 : 0;
                    respond(cmd, true, new byte[] {2});
                }
            }, 300);
            break;
        default:
            respond(cmd, false, new byte[] {1, 0});
        }
    }

    /** Sends a response frame: a start mark on the status characteristic, the data, an end mark. */
    private void respond(byte cmd, boolean ok, byte[] data) {
        byte[] frame = new byte[data.length + 5];
        frame[0] = (byte) 0xBB;
        frame[1] = cmd;
        frame[2] = (byte) (ok ? 0 : 1);
        frame[3] = (byte) data.length;
        System.arraycopy(data, 0, frame, 4, data.length);
        frame[frame.length - 1] = sum(frame, 1, frame.length - 1);
        int id = seq++;
        Handler status = subscribers.get(STATUS_CHAR);
        Handler notify = subscribers.get(NOTIFY_CHAR);
        if (status == null || notify == null) {
            return;
        }
        value(status, LOCK_SERVICE, STATUS_CHAR, mark(id, 34, frame.length));
        for (int i = 0; i < frame.length; i += 20) {
            byte[] chunk = new byte[Math.min(20, frame.length - i)];
            System.arraycopy(frame, i, chunk, 0, chunk.length);
            value(notify, LOCK_SERVICE, NOTIFY_CHAR, chunk);
        }
        value(status, LOCK_SERVICE, STATUS_CHAR, mark(id, 51, frame.length));
    }

    private static byte[] mark(int id, int cmd, int len) {
        return new byte[] {(byte) id, (byte) (id >> 8), (byte) cmd, (byte) len, (byte) (len >> 8)};
    }

    private static byte sum(byte[] b, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) {
            s += b[i] & 0xff;
        }
        return (byte) s;
    }

    private static void value(Handler handler, UUID service, UUID characteristic, byte[] value) {
        Message msg = handler.obtainMessage(3);
        Bundle data = new Bundle();
        data.putParcelable("SERVUUID", new ParcelUuid(service));
        data.putParcelable("CHARUUID", new ParcelUuid(characteristic));
        data.putByteArray("CVALUE", value);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    private static void fail(int requestId, Handler handler) {
        Message msg = handler.obtainMessage(5);
        Bundle data = new Bundle();
        data.putInt("CLIENTREQUESTID", requestId);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
