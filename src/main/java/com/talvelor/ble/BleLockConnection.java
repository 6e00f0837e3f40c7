/*
 * Drives one Bluetooth LE session with a lock: it scans for a target address, binds BtSmartService
 * to connect, exchanges framed commands and turns the replies into callbacks. Commands go through
 * dispatchCommand, which sends at once when paired; otherwise it starts scanning plus a SendTimer
 * that fires the first request once serviceReady is set. Outgoing data is framed by sendData.
 * Replies arrive through ResponseHandler into onData and handleAck, and the int state chooses how
 * handleStateResponse reads each reply. A watchdog on mainHandler, re-armed on each send and
 * receive, ends the session through ScanTimeoutTask.
 */
package com.talvelor.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import com.csr.btsmart.BtSmartService;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.UUID;

public class BleLockConnection {

    /**
     * 服务
     */
    protected static final UUID serviceUuid = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");

    /**
     * Replies from the lock arrive on notifyCharUuid and go to onData; sendData writes its 20-byte
     * chunks to writeCharUuid.
     */
    protected static final UUID notifyCharUuid = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    protected static final UUID writeCharUuid = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb");

    /**
     * statusCharUuid carries the 5-byte frames read by handleAck; sendEmptyCommand writes its
     * frames to commandCharUuid.
     */
    protected static final UUID statusCharUuid = UUID.fromString("0000fee3-0000-1000-8000-00805f9b34fb");
    protected static final UUID commandCharUuid = UUID.fromString("0000fee4-0000-1000-8000-00805f9b34fb");


    /**
     * ResponseHandler decodes this characteristic's value as UTF-8 and logs it; ConnectionHandler
     * asks for it under request id 1 on serviceUuid.
     */
    protected static final UUID softwareRevisionUuid = BtSmartService.a_2.SOFTWARE_REVISION.a();

    /**
     * Shared by all instances; DeviceFoundTask adds each address the scan reports.
     */
    static HashSet<String> knownAddresses = new HashSet<String>();

    Activity activity;

    /**
     * Static and built with no Looper argument, so its timers, send delays and scan stops run on
     * the looper of the thread that first initialised this class.
     */
    private static Handler mainHandler = new Handler();

    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice device = null;

    BluetoothManager bluetoothManager;

    /**
     * Lock address as given to connectWithPassword. DeviceFoundTask compares it after
     * formatAddress, so it is given as bare hex digits.
     */
    protected String targetAddress;

    BtSmartService service = null;

    /**
     * Set by ConnectionHandler once the service requests are issued. While it is false, sendData
     * drops everything; disconnect clears it.
     */
    boolean serviceReady = false;
    /**
     * Sequence number put in the 34 and 51 frames of each sendData call and then incremented. Only
     * its low 16 bits reach the frame, so 65536 goes out as 0.
     */
    private int sequenceId = 1;

    /**
     * What the lock announced in its last 34 status frame and how many bytes have arrived since;
     * handleAck compares them when the 51 frame comes.
     */
    private int lastRequestId = 0;
    private int lastRequestLength = 0;
    private int receivedCount = 0;

    private boolean dataStarted = false;
    private StringBuilder receiveBuffer = new StringBuilder();

    private final boolean isActive = true;

    /**
     * Step of the current exchange, read by handleStateResponse: 1 and 4 are the challenge and key
     * steps, 23 the password step, 7 and 9 command 101, 12 and 14 command 102, 17 the set-password
     * step, and 0 after disconnect.
     */
    protected int state = 0;

    /**
     * Decides whether dispatchCommand sends right away; it becomes true on a successful key or
     * password reply.
     */
    protected boolean paired = false;

    /**
     * True from the SendTimer send until the reply is read in state 4 or 23. While it is true,
     * dispatchCommand neither sends nor restarts scanning.
     */
    protected boolean waiting = false;

    protected boolean pending = false;

    protected int command = 0;

    protected String pendingKey = null;

    protected String password = null;

    protected CountDownTimer pollTimer;

    /**
     * Scanning stops after scanTimeoutMs. The watchdog waits timeoutMs after each send, receive or
     * connect, and SendTimer polls over the same span.
     */
    protected long scanTimeoutMs = 15000;

    /**
     * Wait before a queued frame is sent. Challenge and password requests add 500 ms, so they go
     * after 750 ms.
     */
    protected long delayMs = 250;

    protected long timeoutMs = 15000;

    /**
     * Kept as single instances so removeCallbacks in setScanning and scheduleTimeout can cancel
     * the earlier post before reposting.
     */
    private Runnable stopScanTask = new StopScanTask(this);

    private Runnable scanTimeoutTask = new ScanTimeoutTask(this);

    BluetoothAdapter.LeScanCallback scanCallback = new LeScanListener(this);

    private ServiceConnection serviceConnection = new ServiceLink(this);


    /**
     * Gets the adapter, asks it to turn Bluetooth on and resets the session state. With no service
     * bound yet, disconnect only clears the flags and stops any scan.
     */
    public BleLockConnection(Activity ac) {
        activity = ac;
        bluetoothManager = (BluetoothManager)activity.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        enableBluetooth();
        disconnect(false);
    }

    /**
     * Routes service messages to the owner through a weak reference, so messages arriving after
     * the connection object is collected are dropped.
     */
    private static class ResponseHandler extends Handler {

        private final WeakReference<BleLockConnection> ownerRef;

        public ResponseHandler(BleLockConnection owner) {
            super();
            ownerRef = new WeakReference<BleLockConnection>(owner);
        }

        public void handleMessage(Message msg) {
            BleLockConnection owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                // Message 3 brings a characteristic value in the bundle. Data and status frames
                // from serviceUuid go to onData and handleAck, other values there are read as
                // UTF-8, and a battery level byte goes to formatByte.
                case 3:
                    Bundle be = msg.getData();
                    UUID service = ((ParcelUuid) (be.getParcelable("SERVUUID"))).getUuid();
                    UUID characteristic = ((ParcelUuid) be.getParcelable("CHARUUID")).getUuid();
                    if (service.compareTo(serviceUuid) == 0) {

                        if (characteristic.compareTo(notifyCharUuid) == 0)
                            owner.onData(be.getByteArray("CVALUE"));

                        if (characteristic.compareTo(statusCharUuid) == 0) {
                            byte[] status = be.getByteArray("CVALUE");
                            // Status frames must be exactly 5 bytes: the sequence id little-endian
                            // in bytes 0-1, the command in byte 2, and the length little-endian in
                            // bytes 3-4, the layout sendEmptyCommand writes. Example: {1, 0, 34,
                            // 20, 0} means sequence 1, command 34, length 20.
                            if (5 == status.length)
                                owner.handleAck((status[1] & 0xff) << 8 | status[0] & 0xff, (status[4] & 0xff) << 8 | status[3] & 0xff, status[2]);
                        } else {
                            String value = "";
                            try {
                                value = new String(be.getByteArray("CVALUE"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                            }
                            if (characteristic.compareTo(softwareRevisionUuid) == 0)
                                owner.logInfo(value);
                        }
                    } else {
                        if (service.compareTo(BtSmartService.a_2.BATTERY_SERVICE.a()) == 0 && characteristic.compareTo(BtSmartService.a_2.BATTERY_LEVEL.a()) == 0)
                            owner.formatByte(be.getByteArray("CVALUE")[0]);
                    }
                    break;
                // Message 5 reports a failed request by its id.
                case 5:
                    int requestId = msg.getData().getInt("CLIENTREQUESTID");

                    switch (requestId) {
                        case 4:
                            Log.w("", "Failed to register data notifiation: requestId = " + requestId);
                            break;
                        default:
                            Log.w("", "Failed to handle request with Id = " + requestId);
                            // Only a failure of request 6, made when the connection comes up, is
                            // retried, under id 8; a failure of 8 is just logged.
                            if (6 == requestId) {
                                owner.service.b(8, serviceUuid, statusCharUuid, owner.responseHandler);
                                break;
                            }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private final Handler responseHandler = new ResponseHandler(this);

    /**
     * Passed to the service in ServiceLink; it receives the connection messages.
     */
    final ConnectionHandler connectionHandler = new ConnectionHandler(this);


    private void formatByte(byte data) {
        String str = String.valueOf(data) + "%";
    }

    /**
     * Reacts to connection messages from the service, also through a weak reference.
     */
    static class ConnectionHandler extends Handler {
        private final WeakReference<BleLockConnection> ownerRef;

        public ConnectionHandler(BleLockConnection owner) {
            super();
            ownerRef = new WeakReference<BleLockConnection>(owner);
        }

        public void handleMessage(Message msg) {
            BleLockConnection owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            BtSmartService service = owner.service;
            switch (msg.what) {
                // Message 2 issues five requests under ids 6, 4, 1, 2 and 3 for the status, data,
                // revision and battery characteristics. It then sets serviceReady so SendTimer and
                // sendData can proceed.
                case 2:
                	Log.i("PshareLib", "蓝牙服务连接上");
                    if (owner != null && service != null) {
                        service.b(6, BleLockConnection.serviceUuid, BleLockConnection.statusCharUuid, owner.responseHandler);
                        service.a(4, BleLockConnection.serviceUuid, BleLockConnection.notifyCharUuid, owner.responseHandler);
                        service.c(1, BleLockConnection.serviceUuid, BleLockConnection.softwareRevisionUuid, owner.responseHandler);
                        service.c(2, BtSmartService.a_2.BATTERY_SERVICE.a(), BtSmartService.a_2.BATTERY_LEVEL.a(), owner.responseHandler);
                        service.a(3, BtSmartService.a_2.BATTERY_SERVICE.a(), BtSmartService.a_2.BATTERY_LEVEL.a(), owner.responseHandler);

                        owner.serviceReady = true;
                        return;
                    }
                    break;
                // Message 4 clears pairing and tears the session down, which also reports
                // onComplete while the service is still bound.
                case 4:
                    Log.i("PshareLib", "");
                    owner.paired = false;
                    owner.disconnect(false);
                    return;
                default:
                    break;
            }
        }
    }


    /**
     * Writes a 5-byte control frame with the layout handleAck reads: sequence id and length as
     * little-endian 16-bit values around the command byte. Example: seqId 258, len 45, cmd 34
     * gives {2, 1, 34, 45, 0}. Nothing is sent when no service is bound.
     */
    private void sendEmptyCommand(int seqId, int len, byte cmd) {
        byte[] hi = {(byte) seqId, (byte) (seqId >> 8), cmd, (byte) len, (byte) (len >> 8)};
        if (service != null)
            service.a(7, serviceUuid, commandCharUuid, hi, responseHandler);
    }


    /**
     * Handles control frames from the lock. A 34 frame opens an incoming transfer. A 51 frame
     * closes it and is answered with 85 when the id and length match what 34 announced and
     * receivedCount equals that length, and with 68 otherwise. A 68 frame is only logged.
     */
    private void handleAck(int seqId, int len, byte cmd) {
        switch (cmd) {
            case 68:// 'D'
                Log.w("", "NAK received with seqId = " + seqId);
                break;
            case 51:// '3'
                if (seqId == lastRequestId && len == lastRequestLength && receivedCount == len)
                    sendEmptyCommand(seqId, len, (byte) 85);
                else
                    sendEmptyCommand(seqId, len, (byte) 68);
                // Counters reset after every 51 frame, whatever the answer, so the next transfer
                // starts from zero.
                receiveBuffer.delete(0, receiveBuffer.length());
                receivedCount = 0;
                break;
            case 34:// '"'
                lastRequestId = seqId;
                lastRequestLength = len;
                receivedCount = 0;
                dataStarted = false;
                break;
            default:
                break;
        }
    }


    /**
     * Each notification adds its byte count for the 51 check and is passed to the state machine.
     * It also re-arms the watchdog, so an active exchange does not time out.
     */
    private void onData(byte[] data) {
        receivedCount += data.length;
        handleStateResponse(data);
        scheduleTimeout();
    }

    /**
     * Interprets one reply according to state. In each case a parseResponse result of 1 takes the
     * success path and 2 the failure path; any other value leaves state as it was. Exceptions are
     * printed and otherwise ignored. Payload-dependent results read the static
     * LockProtocol.payload.
     */
    private void handleStateResponse(byte[] data) {
        switch (state) {
            case 1:
                try {
                    int i = LockProtocol.parseResponse(data);
                    if (i == 2) {
                        waiting = false;
                        state = 3;
                        Notices.show(activity, "");
                        pairingCallback.onError("申请认证因子失败");
                        return;
                    }
                    // Challenge accepted: the key derived from the payload is hex-encoded, turned
                    // into bytes and sent with sendKey, which moves state on to 4.
                    if (i == 1) {
                        state = 2;
                        String key = KeyDerivation.derive(LockProtocol.payload);
                        sendKey(AddressCodec.parseHexBytes(KeyEncoder.encode(key, 0)));
                        LockProtocol.payload = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            case 4:
                waiting = false;
                try{
                    int i = LockProtocol.parseResponse(data);
                    if (i != 2) {
                        // Key accepted: the session counts as paired, and the first two payload
                        // bytes go to onKeyReceived as decimal strings, so {5, -3} gives "5" and
                        // "-3".
                        if (i == 1) {
                            state = 5;
                            paired = true;
                            byte down = LockProtocol.payload[0];
                            byte up = LockProtocol.payload[1];
                            pairingCallback.onKeyReceived(String.valueOf(down), String.valueOf(up));
                            LockProtocol.payload = null;
                        }
                    }else {
                        state = 6;
                        pairingCallback.onError("");
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 7:
                try{
                    int i = LockProtocol.parseResponse(data);
                    if (i == 2) {
                        // On failure payload[0] gives the stage: 1 fails the command at once, and
                        // 2 picks one of two messages by whether payload[1] is positive.
                        if (LockProtocol.payload[0] == 1) {
                            state = 8;
                            lockListener.onFailure("开锁指令发送失败");
                        }else if (LockProtocol.payload[0] == 2) {
                            state = 10;
                            if (LockProtocol.payload[1] > 0) {
                                lockListener.onFailure("设备上有障碍物，请检查后再尝试");
                            }else {
                                lockListener.onFailure("设备的电量过低，请更换电池");
                            }
                        }

                    }else if (i == 1) {
                        // On success a payload[0] of 1 moves to state 9 to wait for a second
                        // reply, while 2 reports success directly.
                        if (LockProtocol.payload[0] == 1) {
                            state = 9;
                        }else if (LockProtocol.payload[0] == 2) {
                            state = 11;
                            lockListener.onSuccess();
                        }

                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Second reply for command 101; a failure again picks its message from payload[1].
            case 9:
                try{
                    int i = LockProtocol.parseResponse(data);
                    if (i == 2){
                        state = 10;
                        if (LockProtocol.payload[1] > 0) {
                            lockListener.onFailure("设备上有障碍物，请检查后再尝试");
                        }else {
                            lockListener.onFailure("设备的电量过低，请更换电池");
                        }
                    }else if (i == 1) {
                        state = 11;
                        lockListener.onSuccess();
                    }


                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            // Same two-step scheme as states 7 and 9, for command 102, reported to unlockListener.
            case 12:
                try {
                    int i = LockProtocol.parseResponse(data);
                    if (i == 2){
                        if (LockProtocol.payload[0] == 1) {
                            state = 13;
                            unlockListener.onFailure("关锁指令发送失败");
                        }else if (LockProtocol.payload[0] == 2) {
                            state = 15;
                            if (LockProtocol.payload[1] > 0) {
                                unlockListener.onFailure("设备上有障碍物，请检查后再尝试");
                            }else {
                                unlockListener.onFailure("设备的电量过低，请更换电池");
                            }
                        }
                    }else if (i == 1){
                        if (LockProtocol.payload[0] == 1) {
                            state = 14;
                        }else if (LockProtocol.payload[0] == 2) {
                            state = 16;
                            unlockListener.onSuccess();
                        }
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 14:
                try{
                    int i = LockProtocol.parseResponse(data);
                    if (i == 2){
                        state = 15;
                        if (LockProtocol.payload[1] > 0) {
                            unlockListener.onFailure("设备上有障碍物，请检查后再尝试");
                        }else {
                            unlockListener.onFailure("设备的电量过低，请更换电池");
                        }
                    }else if (i == 1) {
                        state = 16;
                        unlockListener.onSuccess();
                    }


                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            // Reply to sendSetPassword, reported to resetListener.
            case 17:
                try{
                    int i = LockProtocol.parseResponse(data);
                    if (i == 2) {
                        state = 19;
                        resetListener.onFailure("");
                        return;
                    }

                    if (i == 1) {
                        state = 18;
                        resetListener.onSuccess();
                    }


                }catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // State 20 only records the outcome as state 21 or 22; no callback is made.
            case 20:
                try{
                    int i = LockProtocol.parseResponse(data);
                    if (i != 2) {
                        if (i == 1) {
                            state = 21;
                            LockProtocol.payload = null;
                        }
                    }else {
                        state = 22;
                        return;
                    }

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Reply to sendPassword: success pairs the session and passes the payload bytes, when
            // present, to onKeyReceived.
            case 23:
                waiting = false;

                try{
                    int i = LockProtocol.parseResponse(data);

                    if (i != 2) {
                        if (i == 1) {
                            state = 24;
                            paired = true;
                            if (LockProtocol.payload != null){
                                byte down = LockProtocol.payload[0];
                                byte up = LockProtocol.payload[1];
                                pairingCallback.onKeyReceived(String.valueOf(down), String.valueOf(up));
                            }

                            LockProtocol.payload = null;
                        }
                    }else {
                        state = 25;
                        pairingCallback.onError("");
                        return;
                    }

                }catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            default:
                break;
        }
    }

    private void logInfo(String message) {
        Log.i("PshareLib","" + message);
    }


    /**
     * Restarts the watchdog. The earlier post is removed first, so only the latest call counts,
     * and timeoutMs after it ScanTimeoutTask ends the session.
     */
    final void scheduleTimeout() {
        mainHandler.removeCallbacks(scanTimeoutTask);
        mainHandler.postDelayed(scanTimeoutTask, timeoutMs);
    }


    public void enableBluetooth() {
        bluetoothAdapter.enable();
    }

    /**
     * Records cmd, then sends at once when paired. Otherwise, unless a request is already waiting,
     * it starts scanning and SendTimer, with isEmpty as that timer's flag: true requests a
     * challenge, false sends the password. A call while waiting only updates command.
     */
    protected void dispatchCommand(int cmd, boolean isEmpty, String password) {
        command = cmd;

        switch (cmd) {
            case 103:
                if (paired) {
                    sendSetPassword(password);
                    return;
                }
                if (!waiting) {
                    startScanTimer(isEmpty);
                    return;
                }
                break;
            case 101:
                if (paired) {
                    sendUnlock();
                    return;
                }
                if (!waiting) {
                    startScanTimer(isEmpty);
                    return;
                }
                break;
            case 102:
                if (paired) {
                    sendLock();
                    return;
                }
                if (!waiting) {
                    startScanTimer(isEmpty);
                    return;
                }
                break;
            case 104:
                if (paired) {
                    onPairingRequested();
                    return;
                }
                if (!waiting) {
                    startScanTimer(isEmpty);
                    return;
                }
            case 105:
                if (paired) {
                    onResetRequested();
                } else if (!waiting) {
                    startScanTimer(isEmpty);
                }
            default:
                break;
        }

    }

    /**
     * Registering this listener immediately dispatches command 102, whose replies in states 12 and
     * 14 are reported to it.
     */
    public void setUnlockListener(UnlockListener listener) {
        unlockListener = listener;
        dispatchCommand(102, false, null);
    }

    /**
     * Likewise dispatches command 101, reported through states 7 and 9.
     */
    public void setLockListener(LockListener listener) {
        lockListener = listener;
        dispatchCommand(101, false, null);
    }

    /**
     * Binds BtSmartService for the device at the colon-formatted address; the connection continues
     * in ServiceLink once the binding completes. A null address resets the session instead.
     */
    public void connect(String address) {
        if (address == null) {
            Log.e("", "");
            disconnect(false);
        } else {
            String adr = AddressCodec.formatAddress(address);
            device = bluetoothAdapter.getRemoteDevice(adr);

            Log.i("PshareLib", "" + adr);
            Intent intent = new Intent(activity, BtSmartService.class);
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The old callback is cleared before disconnect, so it gets no onComplete for the session
     * being dropped. The reset also clears paired and waiting, so command 104 goes to
     * startScanTimer with the password flag.
     */
    public void connectWithPassword(String address, String password, PairingCallback callback) {
        pairingCallback = null;
        disconnect(false);
        targetAddress = address;
        this.password = password;
        pairingCallback = callback;
        dispatchCommand(104, false, null);
    }

    /**
     * Sends one message as a 34 frame with the sequence id and total length, then the bytes in
     * 20-byte writes, then a 51 frame with the same id and length. Example: 45 bytes go as writes
     * of 20, 20 and 5. Nothing happens until serviceReady; b is used when non-empty, otherwise
     * data's bytes.
     */
    protected void sendData(String data, byte[] b) {
        if (serviceReady) {
            if (data == null || data.isEmpty()) {
                if (b == null || b.length == 0) {
                    Log.w("", "Invalid parameter!");
                    return;
                }
            }

            if (b == null || b.length == 0) {
                b = data.getBytes();
            }

            int len = b.length;
            if (len > 0) {
                int cnt = 0;

                sendEmptyCommand(sequenceId, len, (byte) 34);

                // send in chunks of 20 bytes
                for (; len >= 20; len -= 20) {
                    byte[] sendbuf = new byte[20];
                    System.arraycopy(b, cnt, sendbuf, 0, sendbuf.length);
                    service.a(5, serviceUuid, writeCharUuid, sendbuf, responseHandler);
                    cnt += sendbuf.length;
                }

                if (len > 0) {
                    byte[] lastbuf = new byte[len];
                    System.arraycopy(b, cnt, lastbuf, 0, lastbuf.length);
                    service.a(5, serviceUuid, writeCharUuid, lastbuf, responseHandler);
                }

                sendEmptyCommand(sequenceId, b.length, (byte) 51);

                // Each message gets its own id, and the watchdog starts timing the reply.
                sequenceId += 1;
                scheduleTimeout();
                return;

            } else {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Resets the session flags and stops scanning. When a service is bound, it also reports
     * onComplete, unbinds and stops the service. force skips the call to service.a(), and
     * ScanTimeoutTask passes true.
     */
    public void disconnect(boolean force) {

        waiting = false;
        paired = false;
        serviceReady = false;
        state = 0;
        setScanning(false);

        if (service != null) {

            if(pairingCallback != null)
            	pairingCallback.onComplete();

            if (!force)
                service.a();

            if (serviceConnection != null) {
                activity.unbindService(serviceConnection);
                serviceReady = false;
            }

            activity.stopService(new Intent(activity, BtSmartService.class));
            service = null;
        }
    }


    /**
     * Sends the key under command byte 16 after delayMs and waits for the reply in state 4.
     */
    protected void sendKey(byte[] data) {
        state = 4;
        byte[] key = LockProtocol.buildCommand((byte) 16, data);
        mainHandler.postDelayed(new SendTask(key), delayMs);
    }

    /**
     * Sends command byte 15 with no data after delayMs plus 500 ms; the reply is read in state 1.
     */
    protected void requestChallenge() {
        state =  1;
        byte[] challenge = LockProtocol.buildCommand((byte)15);
        mainHandler.postDelayed(new SendTask(challenge), delayMs + 500);

    }

    /**
     * Sends the password bytes under command byte 17, with the reply read in state 23. A null
     * password sends nothing and leaves state alone.
     */
    protected void sendPassword(String password) {
        if(password != null) {
            state =  23;
            byte[] key = LockProtocol.buildCommand((byte) 17, password.getBytes());
            mainHandler.postDelayed(new SendTask(key), delayMs + 500);

        }
    }

    /**
     * Starting needs targetAddress: it arms the watchdog and schedules StopScanTask after
     * scanTimeoutMs before the LE scan begins. Stopping removes that pending stop and stops the
     * scan.
     */
    protected void setScanning(boolean scanning) {
        if (scanning) {
            if (targetAddress != null) {
                scheduleTimeout();
                mainHandler.removeCallbacks(stopScanTask);
                mainHandler.postDelayed(stopScanTask, scanTimeoutMs);
                bluetoothAdapter.startLeScan(scanCallback);
                return;
            }
        } else {
            mainHandler.removeCallbacks(stopScanTask);
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    /**
     * Command 101 goes out as command byte 1 after delayMs; replies are read in states 7 and 9.
     */
    protected void sendUnlock() {
        command =  101;
        state =  7;
        byte[] unlock = LockProtocol.buildCommand((byte) 1);
        mainHandler.postDelayed(new SendTask(unlock), delayMs);
    }

    /**
     * Sends the new password under command byte 18 after delayMs; the reply is read in state 17.
     */
    protected void sendSetPassword(String password) {
        state =  17;
        byte[] key = LockProtocol.buildCommand((byte) 18, password.getBytes());
        mainHandler.postDelayed(new SendTask(key), delayMs);
    }

    /**
     * Cancels any running SendTimer before starting a new one, so only one poll runs at a time.
     */
    protected void startScanTimer(boolean send) {
        setScanning(true);
        if(pollTimer != null){
            pollTimer.cancel();
        }
        pollTimer = new SendTimer(this, timeoutMs, 500, send);
        pollTimer.start();
    }

    /**
     * Command 102 goes out as command byte 2; replies are read in states 12 and 14 and reported to
     * unlockListener.
     */
    protected void sendLock() {
        command =  102;
        state =  12;
        byte[] lock = LockProtocol.buildCommand((byte) 2);
        mainHandler.postDelayed(new SendTask(lock), delayMs);
    }




    protected void onPairingRequested() {
    	Log.i("PshareLib", "");
    }

    protected void onResetRequested() {
    	Log.i("PshareLib", "");
    }

    /**
     * Defers sendData to mainHandler, running after the delay the caller chose.
     */
    private class SendTask implements Runnable {

        byte[] payload;

        public SendTask(byte[] data) {
            payload = data;
        }

        public void run() {
            sendData(null, payload);
        }
    }

    public interface UnlockListener{
        public void onSuccess();
        public void onFailure(String message);
    }

    private UnlockListener unlockListener;

    public interface LockListener{
        public void onSuccess();
        public void onFailure(String message);
    }

    private LockListener lockListener;

    public interface ResetListener{
        public void onSuccess();
        public void onFailure(String data);
    }

    private ResetListener resetListener;



    /**
     * onKeyReceived gets two payload bytes as decimal strings, onError a failed step, onTimeout
     * the watchdog firing, and onComplete a disconnect while a service was bound.
     */
    public interface PairingCallback {
        public void onKeyReceived(String name, String value);

        public void onComplete();

        public void onError(String eMsg);

        public void onTimeout();
    }

    PairingCallback pairingCallback;

}
